/*
 * Listener for RouteApi results; it extends RequestErrorHandler, and each hook is an empty default
 * that a subclass overrides as needed.
 */
package com.alteren.app.logic.route.impl;

import com.alteren.app.logic.common.RequestErrorHandler;
import com.alteren.app.logic.model.ExpandInfo;
import com.alteren.app.logic.model.ProductDetail3;

/**
 * 精英计划
 */
public abstract class RouteCallback extends RequestErrorHandler {

	/**
	 * Carries no data; the caller only learns that the transfer succeeded.
	 */
	public void onTransferSuccess() {}
	
	public void onTransferRate(String afterRate) {}
	
	public void onExpandInfo(ExpandInfo expandInfo) {}
	
	public void onTransferFailure() {}
	
	public void onTransferApply(ProductDetail3 detail) {}
}
