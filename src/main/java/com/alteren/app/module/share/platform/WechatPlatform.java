/*
 * Shares a webpage card to WeChat. share reads the app id from package config, creates and
 * registers an API instance, then builds and sends the request inside a ThreadTaskObject's run.
 * The message carries url, title and text from shareParams, plus a thumbnail taken from the image
 * url, or from the local image path when that yields nothing. The target scene comes from
 * getScene, which subclasses override.
 */
package com.alteren.app.module.share.platform;

import android.content.Context;
import android.text.TextUtils;

import com.alteren.app.module.share.R;
import com.alteren.app.module.share.util.ShareImageUtil;
import com.nortazo.app.threadpool.ThreadTaskObject;
import com.nortazo.app.utils.PackageUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信好友
 */
public class WechatPlatform extends SharePlatform {

	public static final String PLATFORM_NAME = WechatPlatform.class
			.getSimpleName();

	/**
	 * Assigned in share and used later by shareWebpage, so share must run first.
	 */
	private IWXAPI wxApi = null;
	
	@Override
	public String getName() {
		return PLATFORM_NAME;
	}

	@Override
	public int getIconRes() {
		return R.drawable.ic_share_wechat;
	}
	@Override
	public String getDisplayName() {
		return "微信好友";
	}

	@Override
	public void share(Context context) {
		String APP_ID_WECHAT = PackageUtil.getConfigString(context, "APP_ID_WECHAT");
		wxApi = WXAPIFactory.createWXAPI(context, APP_ID_WECHAT, true);
		wxApi.registerApp(APP_ID_WECHAT);
		
		new ThreadTaskObject() {
			
			@Override
			public void run() {
				shareWebpage();
			}
			
		}.start();
	}

	/**
	 * The chat-session scene is the default; WechatMomentsPlatform overrides it.
	 */
	protected int getScene() {
		return SendMessageToWX.Req.WXSceneSession;
	}

	private void shareWebpage() {
		WXWebpageObject webpage = new WXWebpageObject();
		// shareParams must already be set, because it is dereferenced here without a null check.
		webpage.webpageUrl = shareParams.getUrl();

		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = shareParams.getTitle();
		msg.description = shareParams.getText();

		if (!TextUtils.isEmpty(shareParams.getImageUrl())) {
			msg.thumbData = ShareImageUtil.getThumbFromUrl(shareParams.getImageUrl());
		}

		// Falls back to the local path when the image url is empty or its thumbnail came back
		// null.
		if (msg.thumbData == null) {
			msg.thumbData = ShareImageUtil.getThumbFromPath(
					shareParams.getImagePath(), 0, -1);
		}

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransaction("webpage");
		req.message = msg;
		req.scene = getScene();
		
		wxApi.sendReq(req);
	}

	private String buildTransaction(final String type) {
		// Tags the request with the current millisecond count, such as "webpage" followed by those
		// digits; a null type yields only the digits.
		return (type == null) ? String.valueOf(System.currentTimeMillis())
				: type + System.currentTimeMillis();
	}
}
