/*
 * Declares transfer requests: loading the apply info, confirming, cancelling, expanded info and
 * rate calculation. Each method returns void and reports through a RouteCallback.
 */
package com.alteren.app.logic.route.api;

import android.content.Context;

import com.alteren.app.logic.route.impl.RouteCallback;

/**
 * 精英计划相关方法接口
 */
public interface RouteApi {
	
	void getTrnsferApply(Context context, String gqdm, RouteCallback callback);
	
	/**
	 * Confirming sends the deal password, amount, valid days, mobile and verCode in one call.
	 */
	void confirmTransfer(Context context, String gqdm, String dealPwd, double dealAmount, int validDay, String mobile, String verCode, RouteCallback callback);
	
	void cancelTransfer(Context context, String gqdm, String fqgqzh, String wtfs, String wth, RouteCallback callback);
	
	void requestExpandInfo(Context context, String gqdm, RouteCallback callback);
	
	/**
	 * The rate is computed from the balance, transfer price, gzll, jxfs and the three date
	 * strings.
	 */
	void calTransferRate(Context context, double balance, double transferPrice, float gzll, int jxfs, String dqrq, String jxrq, String fxrq, RouteCallback callback);
}
