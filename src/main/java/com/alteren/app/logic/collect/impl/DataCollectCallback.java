package com.alteren.app.logic.collect.impl;

import com.alteren.app.logic.common.RequestErrorHandler;
import com.alteren.app.logic.model.AppConfig;
import com.alteren.app.module.common.error.ErrorInfo;

/**
 * 配置信息回调。闪屏页覆盖onSuccess/onFailed，首页覆盖onAppConfigReceived/onError：
 * 两组名称指同一结果，未覆盖的一个转给另一个。
 */
public abstract class DataCollectCallback extends RequestErrorHandler {

	/** 配置信息已取得并已缓存 */
	public void onAppConfigReceived(AppConfig config) {
		onSuccess(config);
	}

	public void onSuccess(AppConfig config) {
	}

	@Override
	public void onError(ErrorInfo error) {
		onFailed(error);
	}

	public void onFailed(ErrorInfo error) {
	}
}
