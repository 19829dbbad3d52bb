package com.alteren.app.logic.business.profile.impl;

import com.alteren.app.logic.common.RequestErrorHandler;
import com.alteren.app.logic.model.ApplyInvest;
import com.alteren.app.logic.model.ExpectedEarnings;
import com.alteren.app.logic.model.HistoryFixedProduct;
import com.alteren.app.logic.model.HoldingSummary;
import com.alteren.app.logic.model.InvestHolding;
import com.alteren.app.logic.model.InvestmentHolding;
import com.alteren.app.logic.model.MyFixedTerm;
import com.alteren.app.logic.model.ProductHolding;

import java.util.List;

/**
 * 投资记录相关
 */
public abstract class RecordCallback extends RequestErrorHandler {
	
	public void onRecordPage(InvestmentHolding info) {}
	
	public void onRecordResult(ApplyInvest result) {}
	
	public void onRecordInfoList(int pageCount, List<InvestHolding> list) {}
	
	public void onRecordItems(List<MyFixedTerm> items, boolean hasNewMessage, String latestFabricateInfoDate) {}
	
	public void onRecordBundle(ProductHolding holding) {};
	
	public void onRecordStatus(HoldingSummary summary) {}
	
	public void onRecordItemsPage(List<MyFixedTerm> fixedTerms, boolean hasNewMessage, String latestTermDate) {}
	
	public void onRecordDetailList(int currentPage, List<ExpectedEarnings> items) {};
	
	public void onRecordStatusList(int currentPage, List<ExpectedEarnings> items) {};
	
	public void onRecordSummaryList(int currentPage, List<HistoryFixedProduct> historyFixedProducts) {};
}
