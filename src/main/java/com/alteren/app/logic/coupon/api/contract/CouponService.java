package com.alteren.app.logic.coupon.api.contract;

import android.content.Context;

import com.alteren.app.logic.coupon.api.impl.CouponCallback;

/**
 * 功能：红包服务接口<br/>
 */
public interface CouponService {

	/**
	 * Results arrive only through CouponCallback hooks; no method returns a value.
	 */
	public void queryAll(Context context, CouponCallback result);
	
	public void queryByTypeAndPage(Context context, String phone, int page, int rewardId, CouponCallback result);
	
	public void queryByPage(Context context, int page, int rewardId, CouponCallback result);
	
	public void queryUsable(Context context, int page, int rewardId, CouponCallback result);
	
	public void queryExpiring(Context context, int page, int rewardId, CouponCallback result);
	
	public void queryUsed(Context context, int page, int rewardId, CouponCallback result);
	
	public void queryExpired(Context context, int page, int rewardId, CouponCallback result);
	
	public void queryByName(Context context, String phone, CouponCallback result);
	
	public void queryByCode(Context context, String phone, CouponCallback result);
	
	/**
	 * The implementation names these redpacketid and redtype, and both go to getAlterenTicketList by
	 * position.
	 */
	public void queryRecords(Context context, int alterenTicketId, int amtlist, CouponCallback result);
	
}
