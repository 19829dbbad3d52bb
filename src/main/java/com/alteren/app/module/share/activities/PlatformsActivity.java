package com.alteren.app.module.share.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alteren.app.module.share.R;
import com.alteren.app.module.share.ShareParams;
import com.alteren.app.module.share.platform.SharePlatform;

import java.util.ArrayList;

/**
 * 分享平台选择页: 列出 ShareManager 传来的平台, 点击平台即用传来的分享参数分享; 点击空白处关闭.
 */
public class PlatformsActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_platforms);

		final ShareParams shareParams = (ShareParams) getIntent().getSerializableExtra("shareParams");
		ArrayList<String> platforms = getIntent().getStringArrayListExtra("platforms");
		ViewGroup cells = (ViewGroup) findViewById(R.id.tl_platform_cell);
		LayoutInflater inflater = LayoutInflater.from(this);

		for (String name : platforms) {
			final SharePlatform platform = SharePlatform.create(name);
			if (platform == null) {
				continue;
			}
			View cell = inflater.inflate(R.layout.layout_platform_cell, cells, false);
			((ImageView) cell.findViewById(R.id.iv_platform_logo)).setImageResource(platform.getIconRes());
			((TextView) cell.findViewById(R.id.tv_platform_name)).setText(platform.getDisplayName());
			cell.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					platform.setShareParams(shareParams);
					platform.share(PlatformsActivity.this);
					finish();
				}
			});
			cells.addView(cell);
		}

		findViewById(R.id.rt_main).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
