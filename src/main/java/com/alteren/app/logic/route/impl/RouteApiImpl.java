package com.alteren.app.logic.route.impl;

import android.content.Context;

import com.alteren.app.logic.route.api.RouteApi;
import com.alteren.app.logic.network.http.api.TransferApiImpl;
import com.nortazo.app.singletonfactory.SingletonFactory;

/**
 * 精英计划相关方法实现类
 */
public class RouteApiImpl implements RouteApi {

	@Override
	public void cancelRoute(Context context, String invPlanKey, RouteCallback callback) {
		SingletonFactory.getInstance(TransferApiImpl.class).requestExpandInfo(context, invPlanKey, callback);
	}

	@Override
	public void planRouteDetailed(Context context, double planEstimateAmount, double planRate, float totalAmount, int action, String yesterdayTotalAsset, String rdPlanAmt, String invPlanKey, RouteCallback callback) {
		SingletonFactory.getInstance(TransferApiImpl.class).submitLocation(context, planEstimateAmount, planRate, totalAmount, action, yesterdayTotalAsset, rdPlanAmt, invPlanKey, callback);
	}

	@Override
	public void fetchRouteByPoint(Context context, String fEndTime, String periodNextCost, double productId, int addAmount, String holdPlanAmount, String invRecKey, RouteCallback callback) {
		SingletonFactory.getInstance(TransferApiImpl.class).submitDetail(context, fEndTime, periodNextCost, productId, addAmount, holdPlanAmount, invRecKey, callback);
	}

	@Override
	public void fetchRouteByCities(Context context, String addDeductDay, String holdAssetAmount, String status, String invBegin, RouteCallback callback) {
		SingletonFactory.getInstance(TransferApiImpl.class).requestByFourKeys(context, addDeductDay, holdAssetAmount, status, invBegin, callback);
	}

	@Override
	public void fetchRouteByCode(Context context, String invPlanKey, RouteCallback callback) {
		SingletonFactory.getInstance(TransferApiImpl.class).requestByKey(context, invPlanKey, callback);
	}
}
