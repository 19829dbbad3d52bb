/*
 * Callback base for coupon requests: each result hook has an empty body, so a subclass overrides
 * only the hooks it needs, and onRequestException comes from the inherited RequestErrorHandler.
 */
package com.alteren.app.logic.coupon.api.impl;

import com.alteren.app.logic.common.RequestErrorHandler;
import com.alteren.app.logic.model.AwardSummary;
import com.alteren.app.logic.model.CouponDetail;
import com.alteren.app.logic.model.CouponRecord;
import com.alteren.app.logic.model.CouponSummary;
import com.alteren.app.logic.model.CouponUsage;
import com.alteren.app.logic.model.VoucherList;
import com.alteren.app.logic.model.LoanDetail;
import com.alteren.app.logic.model.RedPacketRecord;
import com.alteren.app.logic.model.RewardRecord;

import java.util.List;

/**
 * 功能：红包操作回调处理类<br/>
 */
public abstract class CouponCallback extends RequestErrorHandler {

	public void onAwardSummary(AwardSummary summary){}
	
	public void onAlterenCoinList(VoucherList coinList){}
	
	/**
	 * The entity list reports its size as count, where the other paged lists use totals; in both
	 * cases the int is the first argument.
	 */
	public void onEntityRewardList(int count, List<CouponSummary> rewards){}
	
	/**
	 * onPropList alone adds a url string after its records.
	 */
	public void onPropList(int totals, List<CouponRecord> records, String url){}
	
	public void onRewardHistoryList(int totals, List<RewardRecord> records){}
	
	/**
	 * When a callback is passed to getUnknownRewardList, only this hook and onRequestException reach it.
	 */
	public void onUnknownRewardList(int totals, List<RedPacketRecord> records){}
	
	public void onEmpty(){}
	
	public void onRedEnvelopeList(int totals, List<CouponUsage> redEnvelopes){}
	
	public void onInvestRedwrapInfo(CouponDetail info){}
	
	public void onAlterenTicketList(LoanDetail ticketList){}

}
