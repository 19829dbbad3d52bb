/*
 * Collects platform names and share parameters, then starts a share. With exactly one platform it
 * builds that platform through SharePlatform.create and shares directly. With several it launches
 * PlatformsActivity, passing the parameters and the name list as intent extras, with a fade
 * transition when the context is an Activity. An empty list makes share do nothing.
 */
package com.alteren.app.module.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alteren.app.module.share.activities.PlatformsActivity;
import com.alteren.app.module.share.platform.SharePlatform;

import java.util.ArrayList;

/**
 * 分享管理器
 */
public class ShareManager {

	/** 分享平台 */
	private ArrayList<String> platforms = new ArrayList<String>();
	/** 分享参数 */
	private ShareParams shareParams = null;

	/**
	 * Null and empty names are ignored, and duplicates are matched case-insensitively, keeping the
	 * first spelling: adding "wechatplatform" after "WechatPlatform" changes nothing.
	 */
	public void addPlatform(String name) {
		if (!TextUtils.isEmpty(name)) {
			for (String platform : platforms) {
				if (platform.equalsIgnoreCase(name)) {
					return;
				}
			}

			platforms.add(name);
		}
	}

	/**
	 * 设置分享参数
	 * @param params 分享参数
	 */
	public void setShareParams(ShareParams params) {
		this.shareParams = params;
	}

	/**
	 * 分享
	 * @param context 上下文
	 */
	public void share(Context context) {
		if (platforms == null || platforms.size() == 0) {
			return;
		}
		
		if (platforms != null) {
			if (platforms.size() == 1) {
				// An unrecognised name makes create return null, and the share is then skipped
				// without notice.
				SharePlatform platform = SharePlatform.create(platforms
						.get(0));
				if (platform != null) {
					platform.setShareParams(shareParams);
					platform.share(context);
				}
			} else {
				Intent intent = new Intent(context, PlatformsActivity.class);
				intent.putExtra("shareParams", shareParams);
				intent.putStringArrayListExtra("platforms", platforms);

				context.startActivity(intent);
				// overridePendingTransition exists only on Activity, so a non-Activity context
				// keeps the default animation.
				if (context instanceof Activity) {
					((Activity) context).overridePendingTransition(
							android.R.anim.fade_in,
							android.R.anim.fade_out);
				}
			}
		}

	}

}
