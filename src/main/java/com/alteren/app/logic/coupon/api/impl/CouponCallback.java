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

	/**
	 * All hooks are empty by default, so a subclass overrides only those it needs.
	 */
	public void onStatus(AwardSummary summary){}
	
	public void onLoanInfo(VoucherList info){}
	
	public void onSummaries(int count, List<CouponSummary> summary){}
	
	public void onRecords(int totals, List<CouponRecord> records, String avlBal){}
	
	public void onGroups(int totals, List<RewardRecord> reword){}
	
	/**
	 * When a callback is passed to getUnknownRewardList, only this hook and onRequestException reach it.
	 */
	public void onItems(int totals, List<RedPacketRecord> record){}
	
	public void onEmpty(){}
	
	public void onUsages(int totals, List<CouponUsage> usage){}
	
	public void onDetail(CouponDetail detail){}
	
	public void onLoanDetail(LoanDetail loanDetails){}

}
