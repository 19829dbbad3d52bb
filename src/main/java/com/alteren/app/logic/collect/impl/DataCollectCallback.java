package com.alteren.app.logic.collect.impl;

import com.alteren.app.logic.common.RequestErrorHandler;
import com.alteren.app.logic.model.AppConfig;

/**
 * 配置信息回调。闪屏页覆盖onSuccess，首页覆盖onAppConfigReceived：两个名称指同一结果，
 * 未覆盖onAppConfigReceived时转给onSuccess。
 */
public abstract class DataCollectCallback extends RequestErrorHandler {

	/** 配置信息已取得并已缓存 */
	public void onAppConfigReceived(AppConfig config) {
		onSuccess(config);
	}

	public void onSuccess(AppConfig config) {
	}
}
