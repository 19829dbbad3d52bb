/*
 * Routes each CouponService call to the shared RewardHttpApi instance, looked up from
 * SingletonFactory on every call rather than held in a field. The unknown-reward list is the one
 * request with logic of its own. It hands RewardHttpApi a fresh wrapper callback that, on a
 * positive total, compares the first record's time with the time kept in AppPrefs and may hide
 * badge 4 before passing the results on. The caller's callback may be null for that request, since
 * every forward is guarded.
 */
package com.alteren.app.logic.coupon.api.impl;

import android.content.Context;
import android.text.TextUtils;

import com.alteren.app.logic.coupon.api.contract.CouponService;
import com.alteren.app.logic.model.RedPacketRecord;
import com.alteren.app.logic.network.http.api.RewardHttpApi;
import com.alteren.app.logic.util.AppPrefs;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.widgets.badge.BadgeManager;
import com.nortazo.app.singletonfactory.SingletonFactory;
import com.nortazo.app.utils.DateUtil;

import java.util.Date;
import java.util.List;

/**
 * 功能：红包交易服务路由<br/>
 */
public class CouponServiceImpl implements CouponService {

	/**
	 * Except getUnknownRewardList, each method forwards by position to one RewardHttpApi call and passes
	 * the callback straight through.
	 */
	@Override
	public void getMyAwardSituation(Context context, CouponCallback result) {
		SingletonFactory.getInstance(RewardHttpApi.class).getMyAwardSituation(context, result);
	}

	@Override
	public void getAlterenCoinList(Context context, String productCode, int pageNo, int pageSize, CouponCallback result) {
		SingletonFactory.getInstance(RewardHttpApi.class).getAlterenCoinList(context, productCode, pageNo, pageSize, result);
	}

	@Override
	public void getEntityRewardList(Context context, int pageNum, int pageSize, CouponCallback result) {
		SingletonFactory.getInstance(RewardHttpApi.class).getEntityRewardList(context, pageNum, pageSize, result);
	}

	@Override
	public void getRedEnvelopeList(Context context, int pageNum, int pageSize, CouponCallback result) {
		SingletonFactory.getInstance(RewardHttpApi.class).getRedEnvelopeList(context, pageNum, pageSize, result);
	}

	@Override
	public void getPropList(Context context, int pageNum, int pageSize, CouponCallback result) {
		SingletonFactory.getInstance(RewardHttpApi.class).getPropList(context, pageNum, pageSize,result);
	}

	@Override
	public void getRewardHistoryList(Context context, int pageNum, int pageSize, CouponCallback result) {
		SingletonFactory.getInstance(RewardHttpApi.class).getRewardHistoryList(context, pageNum, pageSize, result);
	}

	/**
	 * Wraps the caller's callback so the badge can be checked before results are passed on. Only
	 * onRequestException and onUnknownRewardList are forwarded; any other hook called on the wrapper keeps its
	 * empty default.
	 */
	@Override
	public void getUnknownRewardList(Context context, int pageNum, int pageSize,final CouponCallback result) {
		// A new anonymous wrapper is made for each call, so no state is shared between requests.
		SingletonFactory.getInstance(RewardHttpApi.class).getUnknownRewardList(context, pageNum, pageSize, new CouponCallback() {
			@Override
			public void onRequestException(ErrorInfo errorInfo) {
				if(result != null){
					result.onRequestException(errorInfo);
				}
			}

			@Override
			public void onUnknownRewardList(int totals, List<RedPacketRecord> record) {
				// A total of zero or less skips the badge check, but the result is still forwarded
				// below.
				if(totals > 0){
					String unknownTime = AppPrefs.getLatestUnknownRewardTime();
					Date saveTime = null;
					// An empty stored value leaves saveTime null, which the check below treats as
					// older than any record.
					if(!TextUtils.isEmpty(unknownTime)){
						saveTime = DateUtil.getDefaultDateByParse(unknownTime);
					}
					// The first record's valid string is parsed the same way as the stored time,
					// so the two Dates compare directly.
					Date currentTime = DateUtil.getDefaultDateByParse(record.get(0).getValidStr());
					// 首条记录未过期且比上次保存的时间新时更新角标
					if(!record.get(0).isExpire() && (saveTime == null || saveTime.before(currentTime))){
						// Example: stored time earlier than the first record's time and the record
						// not expired, so the badge is hidden; equal times or an expired first
						// record leave it alone. AppPrefs is only read here, not written.
						BadgeManager.hideBadge(4);
					}
				}
				// Runs after the badge check, so the caller sees the badge already updated.
				if(result != null){
					result.onUnknownRewardList(totals, record);
				}
			}
		});
	}

	@Override
	public void openActivityAward(Context context, String drdId, CouponCallback result) {
		SingletonFactory.getInstance(RewardHttpApi.class).openActivityAward(context, drdId, result);
	}

	@Override
	public void getInvestRedwrapInfo(Context context, String prdCode, CouponCallback result) {
		SingletonFactory.getInstance(RewardHttpApi.class).getInvestRedwrapInfo(context, prdCode, result);
	}

	@Override
	public void getAlterenTicketList(Context context, int pageNo, int pageSize, CouponCallback result) {
		SingletonFactory.getInstance(RewardHttpApi.class).getAlterenTicketList(context, pageNo, pageSize, result);
	}
}
