/*
 * Adapts the RechargeApi calls to a fund service. The FundServiceImpl used here comes from the
 * network http api package and is not the fund.service.impl class of the same simple name. Each
 * method looks the instance up through SingletonFactory at call time, so the proxy holds no fields
 * and keeps no state between calls. Most methods map one-to-one onto a service method whose name
 * often differs from the API name. The fund info and detail query methods first deliver cached
 * data or send an onStart notice, then call a sibling request method in this class that does the
 * delegation.
 */
package com.alteren.app.logic.fund.callback;

import android.content.Context;

import com.alteren.app.logic.cache.CacheStore;
import com.alteren.app.logic.model.FundHoldingInfo;
import com.alteren.app.logic.network.http.api.FundServiceImpl;
import com.alteren.app.logic.recharge.api.RechargeApi;
import com.nortazo.app.singletonfactory.SingletonFactory;

/**
 * Implements RechargeApi by forwarding each call, arguments in order, to the FundServiceImpl
 * instance from SingletonFactory. No method returns data; results arrive only through the
 * FundCallback.
 */
public class FundRequestProxy implements RechargeApi {

	@Override
	public void getFundInfo(Context context, String fundCode,
			String comCode, FundCallback callback) {
		// queryFundInfo reaches the service through this method, so a change here affects both the
		// direct path and the cached path.
		SingletonFactory.getInstance(FundServiceImpl.class).getFundInfo(
				context, fundCode, comCode, callback);
	}

	/**
	 * Two-phase load keyed by fundCode. A cached FundHoldingInfo, if any, goes to
	 * onFundHoldingInfo first, and the network request runs in both branches.
	 */
	@Override
	public void queryFundInfo(Context context, String fundCode,
			String comCode, FundCallback callback) {
		// Deliver the cached detail first, then request fresh data
		FundHoldingInfo data = CacheStore.getMyFundProDetail(fundCode);
		// On a cache hit onStart is not called, so the callback gets onFundHoldingInfo with cached
		// data and then the request result.
		if (data != null) {
			// With a null callback neither hook fires, yet getFundInfo still runs in both branches
			// and receives the null.
			if (callback != null)
				callback.onFundHoldingInfo(data);
			getFundInfo(context, fundCode, comCode, callback);
		} else {
			if (callback != null)
				callback.onStart();
			getFundInfo(context, fundCode, comCode, callback);
		}
	}

	@Override
	public void querySubscribeInfo(Context context, FundCallback callback) {
		// querySubscribeInfo maps to getFundPurchaseInfo, whereas subscribe maps to
		// requestFundPurchase.
		SingletonFactory.getInstance(FundServiceImpl.class).getFundPurchaseInfo(context, callback);
	}

	@Override
	public void requestFundSummary(Context context, FundCallback callback) {
		// The summary comes from requestHqlcAccountInfo, and the callback is passed on untouched.
		SingletonFactory.getInstance(FundServiceImpl.class).requestHqlcAccountInfo(context, callback);
	}

	@Override
	public void subscribe(Context context, String purchAmount,
			String tranPwd, FundCallback callback) {
		// purchAmount stays a String here, while subscribeFund passes a double amount together
		// with a productId.
		SingletonFactory.getInstance(FundServiceImpl.class).requestFundPurchase(
				context, purchAmount, tranPwd, callback);
	}

	/**
	 * redeemMode is an int and tranPwd a plain string. Both go to fundRedeem
	 * unchanged.
	 */
	@Override
	public void redeem(Context context, String redeemAmount,
			int redeemMode, String tranPwd, FundCallback callback) {
		SingletonFactory.getInstance(FundServiceImpl.class).fundRedeem(
				context, redeemAmount, redeemMode, tranPwd, callback);
	}

	/**
	 * pageCount and page are passed straight through and are not checked here.
	 */
	@Override
	public void getFundTradeList(Context context, String fundCode,
			String comCode, int pageCount, int page, int tradeType,
			FundCallback callback) {
		SingletonFactory.getInstance(FundServiceImpl.class).getFundTradeRecord(
				context, fundCode, comCode, pageCount, page, tradeType,
				callback);
	}

	@Override
	public void getFundTradeDetail(Context context, String id,
			FundCallback callback) {
		SingletonFactory.getInstance(FundServiceImpl.class).getFundTradeDetail(context, id,
				callback);
	}

	@Override
	public void requestRedeemInfo(Context context, FundCallback callback) {
		// Targets requestFundRedeemInfo. queryRedeemInfo, which takes a productId, targets
		// requestFundRedemptionInfo instead.
		SingletonFactory.getInstance(FundServiceImpl.class).requestFundRedeemInfo(context, callback);
	}

	@Override
	public void checkSubscribe(Context context, FundCallback callback) {
		// This overload has no productId and calls requestCheckFundPurchaseInfo, while the
		// overload with a productId calls requestCheckFundPurchaseState. Java picks between them
		// by argument count, so checkSubscribe(ctx, cb) lands here and checkSubscribe(ctx, "id",
		// cb) lands on the other.
		SingletonFactory.getInstance(FundServiceImpl.class).requestCheckFundPurchaseInfo(context, callback);
	}

	@Override
	public void checkRedeem(Context context, FundCallback callback) {
		SingletonFactory.getInstance(FundServiceImpl.class).requestCheckFundRedeemInfo(context, callback);
	}

	@Override
	public void verifyBindSms(Context context, String messageCode,
			FundCallback callback) {
		// The SMS code goes to requestCheckFundSms, whereas submitBindVerifyCode sends its code to
		// requestCheckFundAccountInfo.
		SingletonFactory.getInstance(FundServiceImpl.class).requestCheckFundSms(context, messageCode,
				callback);
	}

	@Override
	public void sendFundSMS(Context context, String realname, String certiCode,
			String bankCode, String bankName, String bankAccount,
			String reservedPhone, FundCallback callback) {
		// All six user and bank fields are forwarded in their declared order, so a change to
		// either signature must keep the positions aligned.
		SingletonFactory.getInstance(FundServiceImpl.class).sendFundSMS(context, realname,
				certiCode, bankCode, bankName, bankAccount, reservedPhone,
				callback);
	}

	@Override
	public void queryBankCardInfo(Context context, FundCallback callback) {
		// Delegates to requestFundBankSupportInfo. queryBankCards below goes to
		// requestMyBankCardList, and requestBankCard goes to the service method of the same name.
		SingletonFactory.getInstance(FundServiceImpl.class).requestFundBankSupportInfo(context, callback);
	}

	@Override
	public void queryBankCards(Context context, FundCallback callback) {
		SingletonFactory.getInstance(FundServiceImpl.class).requestMyBankCardList(context, callback);
	}

	@Override
	public void queryRedeemableAmount(Context context, FundCallback callback) {
		// Routed to requestHbdRedeemInfo rather than to the requestFundRedeemInfo used by
		// requestRedeemInfo.
		SingletonFactory.getInstance(FundServiceImpl.class).requestHbdRedeemInfo(context, callback);
	}

	@Override
	public void queryRiskEvaluation(Context context, FundCallback callback) {
		// The result is read through requestEvaluationResult, a service method whose name differs
		// from this API call.
		SingletonFactory.getInstance(FundServiceImpl.class).requestEvaluationResult(context, callback);
	}

	@Override
	public void requestFundDetail(Context context, String fundCode,
			String comCode, FundCallback callback) {
		// queryFundDetail sends its network request through here after any cached delivery.
		SingletonFactory.getInstance(FundServiceImpl.class).requestFundDetail(
				context, fundCode, comCode, callback);
	}

	/**
	 * Same cache-then-network order as queryFundInfo. Here the lookup uses
	 * getFundProDetailInfo keyed by fundCode, and the fresh data comes from requestFundDetail.
	 */
	@Override
	public void queryFundDetail(Context context, String fundCode,
			String comCode, FundCallback callback) {
		// Deliver the cached detail first, then request fresh data
		FundHoldingInfo data = CacheStore.getFundProDetailInfo(fundCode);
		if (data != null) {
			// A null callback here also skips the cached delivery, while requestFundDetail still
			// runs.
			if (callback != null)
				callback.onFundHoldingInfo(data);
			requestFundDetail(context, fundCode, comCode, callback);
		} else {
			// With no cached detail, onStart precedes the requestFundDetail request.
			if (callback != null)
				callback.onStart();
			requestFundDetail(context, fundCode, comCode, callback);
		}
	}

	@Override
	public void requestHbdFundInfo(Context context, String fundCode,
			String comCode, FundCallback callback) {
		SingletonFactory.getInstance(FundServiceImpl.class).requestHbdFundInfo(
				context, fundCode, comCode, callback);
	}

	/**
	 * Always reports onStart, then issues requestHbdFundInfo with the same arguments. No cache is
	 * consulted.
	 */
	@Override
	public void queryHbdFundInfo(Context context, String fundCode,
			String comCode, FundCallback callback) {
		// callback must be non-null, since onStart is called on it without the null guard used in
		// queryFundInfo.
		callback.onStart();
		requestHbdFundInfo(context, fundCode, comCode, callback);
	}

	@Override
	public void requestHbdFundDetail(Context context, String fundCode,
			String comCode, FundCallback callback) {
		SingletonFactory.getInstance(FundServiceImpl.class).requestHbdFundDetail(
				context, fundCode, comCode, callback);
	}

	/**
	 * Always reports onStart before delegating to requestHbdFundDetail.
	 */
	@Override
	public void queryHbdFundDetail(Context context, String fundCode,
			String comCode, FundCallback callback) {
		// Same non-null requirement on callback as in queryHbdFundInfo.
		callback.onStart();
		requestHbdFundDetail(context, fundCode, comCode, callback);
	}

	@Override
	public void requestSubscribeHbd(Context context, String purchAmount,
			String tranPwd, FundCallback callback) {
		// Takes the same arguments as subscribe but sends them to requestSubscribeHbd on the
		// service.
		SingletonFactory.getInstance(FundServiceImpl.class).requestSubscribeHbd(
				context, purchAmount, tranPwd, callback);
	}

	@Override
	public void requestRedeemHbd(Context context, String redeemAmount,
			String tranPwd, FundCallback callback) {
		// Unlike redeem, there is no redeemMode, so only the amount and tranPwd go to
		// requestRedeemHbd.
		SingletonFactory.getInstance(FundServiceImpl.class).requestRedeemHbd(
				context, redeemAmount, tranPwd, callback);
	}

	@Override
	public void requestFundBankList(Context context, FundCallback callback) {
		SingletonFactory.getInstance(FundServiceImpl.class).requestFundBankList(context, callback);
	}

	@Override
	public void requestFundUserBankCardInfo(Context context, FundCallback callback) {
		SingletonFactory.getInstance(FundServiceImpl.class).requestFundUserBankCardInfo(context, callback);
	}

	/**
	 * Takes the same parameters as getFundTradeList but is routed to requestHbdRateInfo on the
	 * service.
	 */
	@Override
	public void getFundIncomeList(Context context, String fundCode,
			String comCode, int pageNum, int pageSize, int type,
			FundCallback callback) {
		// Positions are kept as given: pageNum then pageSize. getFundTradeList passes pageCount
		// before page in the same two slots, so the two ints are matched by position, not by name.
		SingletonFactory.getInstance(FundServiceImpl.class).requestHbdRateInfo(
				context, fundCode, comCode, pageNum, pageSize, type,
				callback);
	}

	@Override
	public void checkSubscribe(Context context, String productId,
			FundCallback callback) {
		SingletonFactory.getInstance(FundServiceImpl.class).requestCheckFundPurchaseState(context, productId,
				callback);
	}

	@Override
	public void queryPurchaseRate(Context context, String productId,
			double amount, FundCallback callback) {
		// The rate quote goes through getYMFundPurchaseInfo with the double amount unchanged.
		SingletonFactory.getInstance(FundServiceImpl.class).getYMFundPurchaseInfo(context,
				productId, amount, callback);
	}

	/**
	 * amount stays a double, and payPwd is forwarded as given.
	 */
	@Override
	public void subscribeFund(Context context, String productId,
			double amount, String payPwd, FundCallback callback) {
		SingletonFactory.getInstance(FundServiceImpl.class).purchase(
				context, productId, amount, payPwd, callback);
	}

	@Override
	public void queryRedeemInfo(Context context, String productId,
			FundCallback callback) {
		SingletonFactory.getInstance(FundServiceImpl.class).requestFundRedemptionInfo(context, productId,
				callback);
	}

	/**
	 * Takes the same arguments as subscribeFund but calls requestRedemption on the
	 * service.
	 */
	@Override
	public void redeemYm(Context context, String productId,
			double amount, String payPwd, FundCallback callback) {
		SingletonFactory.getInstance(FundServiceImpl.class).requestRedemption(context, productId,
				amount, payPwd, callback);
	}

	@Override
	public void requestMyFundTradeDetail(Context context, String orderId,
			FundCallback callback) {
		SingletonFactory.getInstance(FundServiceImpl.class).requestMyFundTradeDetail(context, orderId,
				callback);
	}

	@Override
	public void queryMyFunds(Context context, int pageNum,
			int pageSize, FundCallback callback) {
		// queryMyFunds maps to getMyFundProductList, with pageNum before pageSize.
		SingletonFactory.getInstance(FundServiceImpl.class).getMyFundProductList(context, pageNum,
				pageSize, callback);
	}

	@Override
	public void submitBindVerifyCode(Context context, String verifyCode,
			FundCallback callback) {
		SingletonFactory.getInstance(FundServiceImpl.class).requestCheckFundAccountInfo(context, verifyCode,
				callback);
	}

	@Override
	public void queryFundHolding(Context context, String productId,
			FundCallback callback) {
		// The holding for one product comes from requestMyFundProductDetail, keyed by productId.
		SingletonFactory.getInstance(FundServiceImpl.class).requestMyFundProductDetail(context, productId,
				callback);
	}

	@Override
	public void requestBankCard(Context context, FundCallback callback) {
		SingletonFactory.getInstance(FundServiceImpl.class).requestBankCard(context, callback);
	}

	@Override
	public void fetchBonusRecords(Context context, String productId,
			int pageNum, int pageSize, FundCallback callback) {
		// Maps to getBonusRecord, and the paging arguments go in as pageNum then pageSize.
		SingletonFactory.getInstance(FundServiceImpl.class).getBonusRecord(context,
				productId, pageNum, pageSize, callback);
	}

	@Override
	public void modifyBonusType(Context context, String productId, int bonusType,
			FundCallback callback) {
		// bonusType is an int and is forwarded as is to modifyBonusType.
		SingletonFactory.getInstance(FundServiceImpl.class).modifyBonusType(context, productId,
				bonusType, callback);
	}

	@Override
	public void queryFundNotices(Context context, String productId,
			int pageNum, int pageSize, FundCallback callback) {
		// Notices come from requestFundNoticeList, with productId, pageNum and pageSize in the
		// same order as fetchBonusRecords.
		SingletonFactory.getInstance(FundServiceImpl.class).requestFundNoticeList(context,
				productId, pageNum, pageSize, callback);
	}

	@Override
	public void getTradeRecords(Context context, int pageNum,
			int pageSize, FundCallback callback) {
		// Current trade records come from requestMyCurrentTradeRecord. The detail call below pairs
		// with requestMyCurrentTradeDetail and adds a productType int.
		SingletonFactory.getInstance(FundServiceImpl.class).requestMyCurrentTradeRecord(context, pageNum,
				pageSize, callback);
	}

	@Override
	public void requestTradeDetail(Context context, String tradeId, int productType,
			FundCallback callback) {
		SingletonFactory.getInstance(FundServiceImpl.class).requestMyCurrentTradeDetail(context, tradeId,
				productType, callback);
	}

}
