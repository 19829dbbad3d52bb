package com.alteren.app.logic.network.http.api2;

import android.content.Context;

import com.alteren.app.logic.coupon.api.impl.CouponCallback;

public interface AccountApi {
	/**
	 * Money arguments are ints, not decimals. This overload differs from the next only by the
	 * leading userId.
	 */
	void requestCoupon(Context context, int status, int moneyType, CouponCallback callback);

	void requestCoupon(Context context, String userId, int status, int moneyType, CouponCallback callback);

	void requestCoupon(Context context, CouponCallback callback);

	void requestCoupon(Context context, String userId, CouponCallback callback);

	void cancelCoupon(Context context, int status, int money, CouponCallback callback);

	void cancelCoupon(Context context, String userId, CouponCallback callback);

	void listCoupons(Context context, int status, int money, CouponCallback callback);

	void useCoupon(Context context, int status, int money, CouponCallback callback);

	void queryCoupon(Context context, int status, int money, CouponCallback callback);

	void refreshCoupon(Context context, int status, int money, CouponCallback callback);
}
