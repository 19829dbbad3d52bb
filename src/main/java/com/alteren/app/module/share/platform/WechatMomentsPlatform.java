/*
 * Reuses the WeChat webpage-sharing flow, changing only the lookup name, icon, label and target
 * scene, which sends to the timeline rather than a chat session.
 */
package com.alteren.app.module.share.platform;

import com.alteren.app.module.share.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

/**
 * 微信朋友圈
 */
public class WechatMomentsPlatform extends WechatPlatform {

	/**
	 * A separate field name, so it does not hide the inherited PLATFORM_NAME.
	 */
	public static final String PLATFORM_NAME2 = WechatMomentsPlatform.class.getSimpleName();

	@Override
	public String getName() {
		return PLATFORM_NAME2;
	}

	@Override
	public int getIconRes() {
		return R.drawable.ic_share_wechatmoments;
	}

	@Override
	public String getDisplayName() {
		return "微信朋友圈";
	}

	@Override
	protected int getScene() {
		return SendMessageToWX.Req.WXSceneTimeline;
	}
}
