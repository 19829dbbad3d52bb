/*
 * Static entry point that returns FundRequestProxy from SingletonFactory.getInstance, typed as
 * RechargeApi, so callers work against the interface.
 */
package com.alteren.app.logic.fund;

import com.alteren.app.logic.recharge.api.RechargeApi;
import com.alteren.app.logic.fund.callback.FundRequestProxy;
import com.nortazo.app.singletonfactory.SingletonFactory;

/**
 * 功能：充值管理 主入口
 */
public class RechargeManager {

	/**
	 * 获取充值管理 主入口
	 */
	public static RechargeApi getRechargeApi() {
		return SingletonFactory.getInstance(FundRequestProxy.class);
	}
}
