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

/**
 * Receiver for fund request results. Every hook is an empty default, so a subclass overrides only
 * the events it expects and any other event is silently dropped.
 */
public abstract class FundCallback extends RequestErrorHandler {
	public void onProduct(FundHoldingInfo data) {
	}

	public void onOrder(FundProfitInfo data) {
	}

	public void onTrade(FundRedeemInfo data) {
	}

	/**
	 * Each failure hook carries the same model type as its success hook: onOrder with
	 * onOrderFailed, onTrade with onTradeFailed, and onBalance with onBalanceFailed.
	 */
	public void onOrderFailed(FundProfitInfo data) {
	}

	public void onTradeFailed(FundRedeemInfo data) {
	}

	public void onTradeList(List<FundTradeItem> datas) {
	}

	public void onAccount(FundTradeDetail data) {
	}

	public void onRecordList(List<BankInfo2> datas) {
	}

	public void onBalance(BankCardInfo data) {
	}

	public void onBalanceFailed(BankCardInfo data) {
	}

	/**
	 * Only the int code is delivered here. onFailure and onWarning carry a message string instead.
	 */
	public void onCode(int code) {
	}

	public void onBankInfoList(List<FundBankInfoItem> datas) {
	}

	public void onBankCardList(List<BankCardInfoItem> datas) {
	}

	public void onCoupon(FundDetail data) {
	}

	public void onMessage(FundSummary data) {
	}

	public void onFundList(List<FundItem> datas) {
	}

	public void onFailure(String msg) {
	}

	public void onResult(SubscribeCheckResult result, BankAccount account) {
	}

	public void onRedeem(PurchaseRateInfo data) {
	}

	public void onSubscribe(PurchaseRecord data) {
	}

	public void onPurchase(HoldingLimitInfo data) {
	}

	public void onCancel(RedemptionRecord data) {
	}

	public void onAgreement(FundListResponse data) {
	}

	public void onContract(FundContract data) {
	}

	public void onUpdate(FundHolding data) {
	}

	public void onSign(RiskEvaluation data) {
	}

	/**
	 * Paged results carry page and pageCount next to the list, and onPageRecordList follows the
	 * same shape for NoticeInfo.
	 */
	public void onPageList(List<BonusRecord> datas, int page, int pageCount) {
	}

	public void onDetail(TradeRecordPage data) {
	}

	public void onSummary(TradeRecord data) {
	}

	public void onWarning(String msg) {
	}

	public void onPageRecordList(List<NoticeInfo> datas, int page, int pageCount) {
	}

	/**
	 * A request that came back with nothing to show. No request here reports it yet.
	 */
	public void onEmpty() {
	}

	public void onEmptyResult() {
	}
}
