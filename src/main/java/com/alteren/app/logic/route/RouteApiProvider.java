/*
 * Gives callers the RouteApi interface by resolving RouteApiImpl through SingletonFactory.
 */
package com.alteren.app.logic.route;

import com.alteren.app.logic.route.api.RouteApi;
import com.alteren.app.logic.route.impl.RouteApiImpl;
import com.nortazo.app.singletonfactory.SingletonFactory;

/**
 * 精英计划相关提供方法类
 */
public class RouteApiProvider {
	
	/**
	 * Callers depend only on the RouteApi interface, not on RouteApiImpl.
	 */
	public static RouteApi getRouteApi() {
		return SingletonFactory.getInstance(RouteApiImpl.class);
	}
}
