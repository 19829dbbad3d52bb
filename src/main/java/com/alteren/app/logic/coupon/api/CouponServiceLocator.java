/*
 * Returns the shared CouponServiceImpl from SingletonFactory, typed as CouponService, so callers
 * depend only on the contract.
 */
package com.alteren.app.logic.coupon.api;

import com.alteren.app.logic.coupon.api.contract.CouponService;
import com.alteren.app.logic.coupon.api.impl.CouponServiceImpl;
import com.nortazo.app.singletonfactory.SingletonFactory;

/**
 * 功能：红包服务定位器<br/>
 */
public class CouponServiceLocator {
	
	public static CouponService getService(){
		return SingletonFactory.getInstance(CouponServiceImpl.class);
	}
}
