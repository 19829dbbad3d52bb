/*
 * Contract for coupon, reward and voucher requests; every method returns void and delivers its
 * outcome through the passed CouponCallback, whose hooks are named after the requests.
 */
package com.alteren.app.logic.coupon.api.contract;

import android.content.Context;

import com.alteren.app.logic.coupon.api.impl.CouponCallback;

/**
 * 功能：红包服务接口<br/>
 */
public interface CouponService {

	public void getMyAwardSituation(Context context, CouponCallback result);
	
	/**
	 * Only this list and getInvestRedwrapInfo take a product code; paging is named pageNo here and
	 * in getAlterenTicketList, but pageNum in the other lists.
	 */
	public void getAlterenCoinList(Context context, String productCode, int pageNo, int pageSize, CouponCallback result);
	
	public void getEntityRewardList(Context context, int pageNum, int pageSize, CouponCallback result);
	
	public void getRedEnvelopeList(Context context, int pageNum, int pageSize, CouponCallback result);
	
	public void getPropList(Context context, int pageNum, int pageSize, CouponCallback result);
	
	public void getRewardHistoryList(Context context, int pageNum, int pageSize, CouponCallback result);
	
	public void getUnknownRewardList(Context context, int pageNum, int pageSize, CouponCallback result);
	
	public void openActivityAward(Context context, String drdId, CouponCallback result);
	
	public void getInvestRedwrapInfo(Context context, String prdCode, CouponCallback result);
	
	/**
	 * Both go to RewardHttpApi.getAlterenTicketList by position.
	 */
	public void getAlterenTicketList(Context context, int pageNo, int pageSize, CouponCallback result);
	
}
