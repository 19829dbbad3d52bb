package com.alteren.app.logic.route.impl;

import com.alteren.app.logic.common.RequestErrorHandler;
import com.alteren.app.logic.model.ExpandInfo;
import com.alteren.app.logic.model.ProductDetail3;

/**
 * 精英计划
 */
public abstract class RouteCallback extends RequestErrorHandler {

	public void onRouteSuccess() {}
	
	public void onRouteMessage(String message) {}
	
	public void onRouteInfo(ExpandInfo expandInfo) {}
	
	public void onRouteFailure() {}
	
	public void onRouteDetail(ProductDetail3 detail) {}
}
