/*
 * Describes the QQ share entry: its lookup name is the simple class name, which
 * SharePlatform.create matches case-insensitively, along with the QQ icon and display label.
 */
package com.alteren.app.module.share.platform;

import android.content.Context;

import com.alteren.app.module.share.R;

/**
 * QQ
 */
public class QqPlatform extends SharePlatform {

	public static final String PLATFORM_NAME = QqPlatform.class
			.getSimpleName();

	@Override
	public String getName() {
		return PLATFORM_NAME;
	}

	@Override
	public int getIconRes() {
		return R.drawable.ic_share_qq;
	}
	@Override
	public String getDisplayName() {
		return "QQ";
	}

	@Override
	public void share(Context context) {
	}

}
