package com.alteren.app.logic.collect.impl;

import android.content.Context;

import com.alteren.app.logic.cache.CacheStore;
import com.alteren.app.logic.common.enums.ApiUrls;
import com.alteren.app.logic.model.AppConfig;
import com.alteren.app.logic.model.HomeBannerBO;
import com.alteren.app.logic.model.SplashBO;
import com.alteren.app.logic.network.http.ResponseCallable;
import com.alteren.app.logic.network.http.api.RequestSender;
import com.alteren.app.logic.network.http.model.request.BaseReq;
import com.alteren.app.logic.network.http.model.request.GetConfigReq;
import com.alteren.app.logic.network.http.model.request.Request;
import com.alteren.app.logic.network.http.model.response.BaseRsp;
import com.alteren.app.logic.network.http.model.response.GetConfigRsp;
import com.alteren.app.logic.network.http.model.response.Response;
import com.alteren.app.logic.network.http.model.vo.HomeBanner;
import com.alteren.app.logic.network.http.model.vo.RetInfo;
import com.alteren.app.module.logs.UploadListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 取应用配置信息（闪屏广告、首页轮播图、设置、提示语），按屏幕尺寸请求，结果存入CacheStore；上传日志
 */
public class DataCollector extends RequestSender {

	public void requestConfig(final Context context, int width, int height, final DataCollectCallback callback) {
		GetConfigReq req = new GetConfigReq();
		req.setWidth(width);
		req.setHeight(height);
		sendRequest(context, ApiUrls.getConfigUrl, new Request(context, req),
				new ResponseCallable<Response, GetConfigRsp>(GetConfigRsp.class) {
					@Override
					public void onFailed(int code, String message) {
						if (callback != null) {
							callback.onError(context, code, message);
						}
					}

					@Override
					public void onParsedResponse(RetInfo retInfo, GetConfigRsp rsp) {
						AppConfig config = toAppConfig(rsp);
						CacheStore.setAppConfig(config);
						if (callback != null) {
							callback.onAppConfigReceived(config);
						}
					}
				});
	}

	/** 上传一批日志，服务器接收后才删除本地文件 */
	public void uploadLogs(Context context, ApiUrls apiUrls, BaseReq req, final UploadListener listener) {
		sendRequest(context, apiUrls, new Request(context, req),
				new ResponseCallable<Response, BaseRsp>(BaseRsp.class) {
					@Override
					public void onFailed(int code, String message) {
						listener.onFailure();
					}

					@Override
					public void onParsedResponse(RetInfo retInfo, BaseRsp rsp) {
						listener.onSuccess();
					}
				});
	}

	private static AppConfig toAppConfig(GetConfigRsp rsp) {
		AppConfig config = new AppConfig();
		config.setSetting(rsp.getSetting());
		config.setRegUserCount(rsp.getUserCount());
		config.setWapServer(rsp.getWapServer());
		config.setNotes(rsp.getNotes());
		config.setWechatNo(rsp.getWechatNo());
		if (rsp.getSplash() != null) {
			SplashBO splash = new SplashBO();
			splash.setImgUrl(rsp.getSplash().getImgUrl());
			splash.setRedirectUrl(rsp.getSplash().getRedirectUrl());
			config.setSplashBO(splash);
		}
		if (rsp.getBanners() != null) {
			List<HomeBannerBO> banners = new ArrayList<HomeBannerBO>();
			for (HomeBanner item : rsp.getBanners()) {
				HomeBannerBO banner = new HomeBannerBO();
				banner.setImgUrl(item.getImgUrl());
				banner.setLoginFirst(item.isLoginFirst());
				banner.setShareTitle(item.getShareTitle());
				banner.setRedirectUrl(item.getRedirectUrl());
				banner.setShareContent(item.getShareContent());
				banner.setShareLogoUrl(item.getShareLogoUrl());
				banners.add(banner);
			}
			config.setHomeBannerBOs(banners);
		}
		return config;
	}
}
