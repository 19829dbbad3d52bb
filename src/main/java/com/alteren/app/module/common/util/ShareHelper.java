package com.alteren.app.module.common.util;

import android.content.Context;

import com.alteren.app.module.share.ShareManager;
import com.alteren.app.module.share.ShareParams;
import com.alteren.app.module.share.platform.QqPlatform;
import com.alteren.app.module.share.platform.WechatMomentsPlatform;
import com.alteren.app.module.share.platform.WechatPlatform;
import com.alteren.app.module.share.platform.WeiboPlatform;

/**
 * 分享入口: 按分享渠道的位标记 (1 微信好友, 2 微信朋友圈, 4 QQ, 8 新浪微博) 交给 ShareManager 分享;
 * 一个渠道直接分享, 多个渠道时先选择平台.
 */
public class ShareHelper {

	private static final int CHANNEL_WECHAT = 1;
	private static final int CHANNEL_WECHAT_MOMENTS = 2;
	private static final int CHANNEL_QQ = 4;
	private static final int CHANNEL_WEIBO = 8;

	public static void shareImage(Context context, int shareType, String title, String text,
			String imageUrl, String url) {
		ShareParams params = new ShareParams();
		params.setTitle(title);
		params.setText(text);
		params.setImageUrl(imageUrl);
		params.setUrl(url);

		ShareManager manager = new ShareManager();
		if ((shareType & CHANNEL_WECHAT) != 0) {
			manager.addPlatform(WechatPlatform.PLATFORM_NAME);
		}
		if ((shareType & CHANNEL_WECHAT_MOMENTS) != 0) {
			manager.addPlatform(WechatMomentsPlatform.PLATFORM_NAME2);
		}
		if ((shareType & CHANNEL_QQ) != 0) {
			manager.addPlatform(QqPlatform.PLATFORM_NAME);
		}
		if ((shareType & CHANNEL_WEIBO) != 0) {
			manager.addPlatform(WeiboPlatform.PLATFORM_NAME);
		}
		manager.setShareParams(params);
		manager.share(context);
	}
}
