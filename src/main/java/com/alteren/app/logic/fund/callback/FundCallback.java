/*
 * Receives the results of fund requests. Every hook is an empty method on top of
 * RequestErrorHandler, so a subclass overrides only the events it needs and ignores the rest.
 * FundRequestProxy passes an instance on to the service layer. For a few query methods it also
 * calls onStart itself, which is inherited because it is not declared here, and onFundHoldingInfo
 * before the request is sent. The paired info and result hooks share a model type, so an override
 * must tell them apart by which method was called, not by the argument.
 */
package com.alteren.app.logic.fund.callback;

import com.alteren.app.logic.common.RequestErrorHandler;
import com.alteren.app.logic.common.enums.SubscribeCheckResult;
import com.alteren.app.logic.model.BankAccount;
import com.alteren.app.logic.model.BankCardInfo;
import com.alteren.app.logic.model.BankInfo2;
import com.alteren.app.logic.model.BonusRecord;
import com.alteren.app.logic.model.FundTradeDetail;
import com.alteren.app.logic.model.FundContract;
import com.alteren.app.logic.model.FundDetail;
import com.alteren.app.logic.model.FundHolding;
import com.alteren.app.logic.model.FundHoldingInfo;
import com.alteren.app.logic.model.FundListResponse;
import com.alteren.app.logic.model.FundProfitInfo;
import com.alteren.app.logic.model.FundRedeemInfo;
import com.alteren.app.logic.model.FundSummary;
import com.alteren.app.logic.model.HoldingLimitInfo;
import com.alteren.app.logic.model.NoticeInfo;
import com.alteren.app.logic.model.PurchaseRateInfo;
import com.alteren.app.logic.model.PurchaseRecord;
import com.alteren.app.logic.model.RedemptionRecord;
import com.alteren.app.logic.model.RiskEvaluation;
import com.alteren.app.logic.model.TradeRecord;
import com.alteren.app.logic.model.TradeRecordPage;
import com.alteren.app.logic.network.http.model.vo.BankCardInfoItem;
import com.alteren.app.logic.network.http.model.vo.FundBankInfoItem;
import com.alteren.app.logic.network.http.model.vo.FundItem;
import com.alteren.app.logic.network.http.model.vo.FundTradeItem;

import java.util.List;

public abstract class FundCallback extends RequestErrorHandler {
	/**
	 * FundRequestProxy's queryFundInfo and queryFundDetail call this with cached data before they
	 * issue their request, so an override can see cached data ahead of any fresh result.
	 */
	public void onFundHoldingInfo(FundHoldingInfo data) {
	}

	public void onFundPurchaseInfo(FundProfitInfo data) {
	}

	public void onFundRedeemInfo(FundRedeemInfo data) {
	}

	/**
	 * Hooks come in pairs on one model type: onFundPurchaseInfo and onFundPurchaseResult,
	 * onFundRedeemInfo and onFundRedeemResult, onFundBankSupportInfo and onFundUserBankCardInfo.
	 */
	public void onFundPurchaseResult(FundProfitInfo data) {
	}

	public void onFundRedeemResult(FundRedeemInfo data) {
	}

	/**
	 * Carries network-layer FundTradeItem objects, unlike onTradeRecordPage and onTradeRecord,
	 * which carry model types.
	 */
	public void onTradeList(List<FundTradeItem> datas) {
	}

	public void onFundTradeDetail(FundTradeDetail data) {
	}

	/**
	 * Not the same as onBankInfoList: this one delivers BankInfo2 models, and that one delivers
	 * FundBankInfoItem objects.
	 */
	public void onFundBankList(List<BankInfo2> datas) {
	}

	public void onFundBankSupportInfo(BankCardInfo data) {
	}

	public void onFundUserBankCardInfo(BankCardInfo data) {
	}

	/**
	 * Only the int flag is delivered here. onEvaluationUrl and onBonusTypeModified carry a string
	 * instead.
	 */
	public void onSignedFlag(int signedFlag) {
	}

	public void onBankInfoList(List<FundBankInfoItem> datas) {
	}

	public void onBankCardList(List<BankCardInfoItem> datas) {
	}

	public void onFundDetail(FundDetail data) {
	}

	public void onFundSummary(FundSummary data) {
	}

	public void onFundRateList(List<FundItem> datas) {
	}

	public void onEvaluationUrl(String evaluationUrl) {
	}

	/**
	 * Delivers the check outcome together with a BankAccount in a single call, so both arrive at
	 * once.
	 */
	public void onSubscribeCheckResult(SubscribeCheckResult result, BankAccount account) {
	}

	public void onPurchaseRateInfo(PurchaseRateInfo data) {
	}

	public void onPurchaseRecord(PurchaseRecord data) {
	}

	public void onFundRedemptionInfo(HoldingLimitInfo data) {
	}

	public void onRedemptionRecord(RedemptionRecord data) {
	}

	public void onMyFundProductList(FundListResponse data) {
	}

	public void onMyFundTradeDetail(FundContract data) {
	}

	public void onMyFundProductDetail(FundHolding data) {
	}

	public void onRiskEvaluation(RiskEvaluation data) {
	}

	/**
	 * Paged results carry totalPage and pageNum next to the list, and onFundNoticeList follows the
	 * same shape for NoticeInfo.
	 */
	public void onBonusRecordList(List<BonusRecord> datas, int totalPage, int pageNum) {
	}

	public void onTradeRecordPage(TradeRecordPage data) {
	}

	public void onTradeRecord(TradeRecord data) {
	}

	public void onBonusTypeModified(String desc) {
	}

	public void onFundNoticeList(List<NoticeInfo> datas, int totalPage, int pageNum) {
	}

	/**
	 * A request that came back with nothing to show. No request here reports it yet.
	 */
	public void onEmpty() {
	}

	/**
	 * Kept separate from onEmpty. Both default to doing nothing, so overriding one does not affect
	 * the other.
	 */
	public void onEmptyResult() {
	}
}
