/*
 * Declares reward, coin, red-envelope, prop, ticket and reward-history queries for an account.
 * Every method returns void, so each result reaches the caller only through the CouponCallback it
 * is given. Paged lists take a page index and a page size.
 */
package com.alteren.app.logic.network.http.api2;

import android.content.Context;

import com.alteren.app.logic.coupon.api.impl.CouponCallback;

public interface AccountApi {
	/**
	 * Money arguments are ints, not decimals. This overload differs from the next only by the
	 * leading productCode.
	 */
	void getEntityRewardList(Context context, int pageNum, int pageSize, CouponCallback callback);

	/**
	 * Unlike the other paged lists, this one is also filtered by productCode and names its page
	 * index pageNo.
	 */
	void getAlterenCoinList(Context context, String productCode, int pageNo, int pageSize, CouponCallback callback);

	/**
	 * Takes no paging or filter arguments, only the Context and callback.
	 */
	void getMyAwardSituation(Context context, CouponCallback callback);

	void openActivityAward(Context context, String drdId, CouponCallback callback);

	void getRedEnvelopeList(Context context, int pageNum, int pageSize, CouponCallback callback);

	/**
	 * Takes a product code instead of paging arguments.
	 */
	void getInvestRedwrapInfo(Context context, String prdCode, CouponCallback callback);

	void getPropList(Context context, int pageNum, int pageSize, CouponCallback callback);

	void getRewardHistoryList(Context context, int pageNum, int pageSize, CouponCallback callback);

	void getUnknownRewardList(Context context, int pageNum, int pageSize, CouponCallback callback);

	void getAlterenTicketList(Context context, int pageNo, int pageSize, CouponCallback callback);
}
