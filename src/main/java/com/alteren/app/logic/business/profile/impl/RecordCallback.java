/*
 * Acts as the result listener for RecordApi requests. It extends RequestErrorHandler for error
 * handling and gives every success hook an empty body, so a subclass overrides only the hooks for
 * the requests it makes. Any hook that is not overridden silently drops its data.
 */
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
	
	public void onDueProduct(InvestmentHolding holding) {}
	
	public void onApplyProductDetail(ApplyInvest detail) {}
	
	/**
	 * Receives a total count alongside one list of holdings, so a caller can compare the two to
	 * tell whether more pages remain.
	 */
	public void onInvestHoldingList(int total, List<InvestHolding> list) {}
	
	/**
	 * Has the same shape as onMyFixedProductListPtp, which lets one subclass handle both list
	 * variants alike.
	 */
	public void onMyFixedProductList(List<MyFixedTerm> items, boolean haveWaitProduct, String waitDateDesc) {}
	
	public void onProductHolding(ProductHolding holding) {};
	
	public void onMyFixedProductDetail(HoldingSummary detail) {}
	
	public void onMyFixedProductListPtp(List<MyFixedTerm> fixedTerms, boolean haveWaitProduct, String waitDateDesc) {}
	
	/**
	 * Like onCashedProductDetail, this hook pairs a count with one batch of expected-earnings
	 * rows.
	 */
	public void onDueProductDetail(int count, List<ExpectedEarnings> items) {};
	
	public void onCashedProductDetail(int count, List<ExpectedEarnings> items) {};
	
	public void onMyHistoryFixedProductList(int total, List<HistoryFixedProduct> historyFixedProducts) {};
}
