package com.alteren.app.logic.route.api;

import android.content.Context;

import com.alteren.app.logic.route.impl.RouteCallback;

/**
 * 精英计划相关方法接口
 */
public interface RouteApi {
	
	void fetchRouteByCode(Context context, String invPlanKey, RouteCallback callback);
	
	void fetchRouteByPoint(Context context, String fEndTime, String periodNextCost, double productId, int addAmount, String holdPlanAmount, String invRecKey, RouteCallback callback);
	
	void fetchRouteByCities(Context context, String addDeductDay, String holdAssetAmount, String status, String invBegin, RouteCallback callback);
	
	void cancelRoute(Context context, String invRecKey, RouteCallback callback);
	
	void planRouteDetailed(Context context, double planEstimateAmount, double planRate, float totalAmount, int action, String yesterdayTotalAsset, String rdPlanAmt, String invPlanKey, RouteCallback callback);
}
