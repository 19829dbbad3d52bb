/*
 * Gives callers the CarApi interface by resolving CarApiImpl through SingletonFactory.
 */
package com.alteren.app.logic.car;

import com.alteren.app.logic.car.api.CarApi;
import com.alteren.app.logic.car.impl.CarApiImpl;
import com.nortazo.app.singletonfactory.SingletonFactory;

/**
 * 汽车相关提供方法类
 */
public class CarApiProvider {
	
	/**
	 * The return type is the interface, so callers never refer to CarApiImpl directly.
	 */
	public static CarApi getCarApi() {
		return SingletonFactory.getInstance(CarApiImpl.class);
	}
}
