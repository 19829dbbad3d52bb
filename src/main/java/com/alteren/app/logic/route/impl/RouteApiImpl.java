/*
 * Implements RouteApi by forwarding each call unchanged to TransferApiImpl, which is resolved
 * through SingletonFactory on every call. No state is kept and no argument is checked here, so the
 * network layer alone decides which RouteCallback hook to fire.
 */
package com.alteren.app.logic.route.impl;

import android.content.Context;

import com.alteren.app.logic.route.api.RouteApi;
import com.alteren.app.logic.network.http.api.TransferApiImpl;
import com.nortazo.app.singletonfactory.SingletonFactory;

/**
 * 精英计划相关方法实现类
 */
public class RouteApiImpl implements RouteApi {

	/**
	 * The methods are declared in a different order from the interface, which has no effect on
	 * behaviour.
	 */
	@Override
	public void requestExpandInfo(Context context, String gqdm, RouteCallback callback) {
		SingletonFactory.getInstance(TransferApiImpl.class).requestExpandInfo(context, gqdm, callback);
	}

	@Override
	public void calTransferRate(Context context, double balance, double transferPrice, float gzll, int jxfs, String dqrq, String jxrq, String fxrq, RouteCallback callback) {
		SingletonFactory.getInstance(TransferApiImpl.class).calTransferRate(context, balance, transferPrice, gzll, jxfs, dqrq, jxrq, fxrq, callback);
	}

	/**
	 * Forwards the deal password and verCode as received, without reading or storing them here.
	 */
	@Override
	public void confirmTransfer(Context context, String gqdm, String dealPwd, double dealAmount, int validDay, String mobile, String verCode, RouteCallback callback) {
		SingletonFactory.getInstance(TransferApiImpl.class).confirmTransfer(context, gqdm, dealPwd, dealAmount, validDay, mobile, verCode, callback);
	}

	/**
	 * Passes all four transfer identifiers through in the order the interface declares them.
	 */
	@Override
	public void cancelTransfer(Context context, String gqdm, String fqgqzh, String wtfs, String wth, RouteCallback callback) {
		SingletonFactory.getInstance(TransferApiImpl.class).cancelTransfer(context, gqdm, fqgqzh, wtfs, wth, callback);
	}

	@Override
	public void getTrnsferApply(Context context, String gqdm, RouteCallback callback) {
		SingletonFactory.getInstance(TransferApiImpl.class).getTrnsferApply(context, gqdm, callback);
	}
}
