/*
 * Describes the Sina Weibo share entry: its lookup name is the simple class name used by
 * SharePlatform.create, with the Weibo icon and display label.
 */
package com.alteren.app.module.share.platform;

import android.content.Context;

import com.alteren.app.module.share.R;

/**
 * 新浪微博
 */
public class WeiboPlatform extends SharePlatform {

	public static final String PLATFORM_NAME = WeiboPlatform.class.getSimpleName();

	@Override
	public String getName() {
		return PLATFORM_NAME;
	}

	@Override
	public int getIconRes() {
		return R.drawable.ic_share_sinaweibo;
	}
	@Override
	public String getDisplayName() {
		return "新浪微博";
	}

	@Override
	public void share(Context context) {
	}

}
