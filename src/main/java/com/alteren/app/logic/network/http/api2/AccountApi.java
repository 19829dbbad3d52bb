package com.alteren.app.logic.network.http.api2;

import android.content.Context;

import com.alteren.app.logic.coupon.api.impl.CouponCallback;

public interface AccountApi {
	/**
	 * Money arguments are ints, not decimals. This overload differs from the next only by the
	 * leading userId.
	 */
	void getEntityRewardList(Context context, int status, int moneyType, CouponCallback callback);

	void getAlterenCoinList(Context context, String userId, int status, int moneyType, CouponCallback callback);

	void getMyAwardSituation(Context context, CouponCallback callback);

	void openActivityAward(Context context, String userId, CouponCallback callback);

	void getRedEnvelopeList(Context context, int status, int money, CouponCallback callback);

	void getInvestRedwrapInfo(Context context, String userId, CouponCallback callback);

	void getPropList(Context context, int status, int money, CouponCallback callback);

	void getRewardHistoryList(Context context, int status, int money, CouponCallback callback);

	void getUnknownRewardList(Context context, int status, int money, CouponCallback callback);

	void getAlterenTicketList(Context context, int status, int money, CouponCallback callback);
}
