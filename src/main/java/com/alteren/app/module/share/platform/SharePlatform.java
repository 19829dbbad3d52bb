/*
 * Base for share targets: each subclass supplies a lookup name, a display label, an icon and a
 * share action. The shared parameters are injected through setShareParams before share is called.
 * The static create factory maps a name, case-insensitively, to one of four subclasses and returns
 * null for anything else.
 */
package com.alteren.app.module.share.platform;

import android.content.Context;

import com.alteren.app.module.share.ShareParams;

/**
 * 分享平台
 */
public abstract class SharePlatform {

	public static final int SHARE_TYPE_1 = 1;
	public static final int SHARE_TYPE_2 = 2;
	public static final int SHARE_TYPE_4 = 4;
	public static final int SHARE_TYPE_5 = 5;
	public static final int SHARE_TYPE_6 = 6;
	public static final int SHARE_TYPE_7 = 7;
	public static final int SHARE_TYPE_8 = 8;
	public static final int SHARE_TYPE_9 = 9;
	public static final int SHARE_TYPE_10 = 10;
	public static final int SHARE_TYPE_11 = 11;
	
	/**
	 * Must be set before share runs; subclasses read it directly.
	 */
	protected ShareParams shareParams = null;
	private int platformType = 1;
	
	/**
	 * 获取平台名称
	 */
	public abstract String getName();

	/**
	 * 获取平台显示名称
	 */
	public abstract String getDisplayName();

	/**
	 * 获取平台Logo图标
	 */
	public abstract int getIconRes();
	
	/**
	 * 根据平台名称创建平台对象
	 */
	public static SharePlatform create(String name) {
		// Each check compares against a simple class name; a null name matches nothing and yields
		// null, since equalsIgnoreCase returns false for null.
		if (QqPlatform.PLATFORM_NAME.equalsIgnoreCase(name)) {
			return new QqPlatform();
		}

		if (WeiboPlatform.PLATFORM_NAME.equalsIgnoreCase(name)) {
			return new WeiboPlatform();
		}
		 
		if (WechatPlatform.PLATFORM_NAME.equalsIgnoreCase(name)) {
			return new WechatPlatform();
		}

		// Moments is matched by PLATFORM_NAME2, its own simple name. The PLATFORM_NAME it inherits
		// from WechatPlatform resolves to the WeChat name already checked above.
		if (WechatMomentsPlatform.PLATFORM_NAME2.equalsIgnoreCase(name)) {
			return new WechatMomentsPlatform();
		}

		return null;
	}

	public abstract void share(Context context);

	/**
	 * 设置分享数据
	 */
	public void setShareParams(ShareParams params) {
		shareParams = params;
	}

}
