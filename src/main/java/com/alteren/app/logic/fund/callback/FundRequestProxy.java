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
	public void queryRechargeStatus(Context context, String key,
			String summaryKey, FundCallback callback) {
		SingletonFactory.getInstance(FundServiceImpl.class).getFundInfo(
				context, key, summaryKey, callback);
	}

	/**
	 * Two-phase load keyed by key. A cached FundHoldingInfo, if any, goes to onProduct first, and
	 * the network request runs in both branches.
	 */
	@Override
	public void refreshRechargeStatus(Context context, String key,
			String summaryKey, FundCallback callback) {
		// Deliver the cached detail first, then request fresh data
		FundHoldingInfo data = CacheStore.getMyFundProDetail(key);
		// On a cache hit onStart is not called, so the callback gets onProduct with cached data
		// and then the request result.
		if (data != null) {
			if (callback != null)
				callback.onProduct(data);
			queryRechargeStatus(context, key, summaryKey, callback);
		} else {
			// With nothing cached, onStart is reported before the request is issued.
			if (callback != null)
				callback.onStart();
			queryRechargeStatus(context, key, summaryKey, callback);
		}
	}

	@Override
	public void querySubscribeInfo(Context context, FundCallback callback) {
		SingletonFactory.getInstance(FundServiceImpl.class).getFundPurchaseInfo(context, callback);
	}

	@Override
	public void requestFundSummary(Context context, FundCallback callback) {
		SingletonFactory.getInstance(FundServiceImpl.class).requestHqlcAccountInfo(context, callback);
	}

	@Override
	public void subscribe(Context context, String key,
			String summaryKey, FundCallback callback) {
		SingletonFactory.getInstance(FundServiceImpl.class).requestFundPurchase(
				context, key, summaryKey, callback);
	}

	/**
	 * bankCardNo is an int and tradePassword a plain string. Both go to fundRedeem
	 * unchanged.
	 */
	@Override
	public void redeem(Context context, String key,
			int bankCardNo, String tradePassword, FundCallback callback) {
		SingletonFactory.getInstance(FundServiceImpl.class).fundRedeem(
				context, key, bankCardNo, tradePassword, callback);
	}

	/**
	 * pageIndex and pageSize are passed straight through and are not checked here.
	 */
	@Override
	public void getFundTradeList(Context context, String keyA,
			String keyB, int valueA, int pageIndex, int pageSize,
			FundCallback callback) {
		SingletonFactory.getInstance(FundServiceImpl.class).getFundTradeRecord(
				context, keyA, keyB, valueA, pageIndex, pageSize,
				callback);
	}

	@Override
	public void getFundTradeDetail(Context context, String orderId,
			FundCallback callback) {
		SingletonFactory.getInstance(FundServiceImpl.class).getFundTradeDetail(context, orderId,
				callback);
	}

	@Override
	public void requestRedeemInfo(Context context, FundCallback callback) {
		SingletonFactory.getInstance(FundServiceImpl.class).requestFundRedeemInfo(context, callback);
	}

	@Override
	public void checkSubscribe(Context context, FundCallback callback) {
		SingletonFactory.getInstance(FundServiceImpl.class).requestCheckFundPurchaseInfo(context, callback);
	}

	@Override
	public void checkRedeem(Context context, FundCallback callback) {
		SingletonFactory.getInstance(FundServiceImpl.class).requestCheckFundRedeemInfo(context, callback);
	}

	@Override
	public void verifyBindSms(Context context, String orderId,
			FundCallback callback) {
		SingletonFactory.getInstance(FundServiceImpl.class).requestCheckFundSms(context, orderId,
				callback);
	}

	@Override
	public void submitBankRecharge(Context context, String key, String bankCode,
			String bankName, String orderAmount, String actType,
			String tradePassword, FundCallback callback) {
		SingletonFactory.getInstance(FundServiceImpl.class).sendFundSMS(context, key,
				bankCode, bankName, orderAmount, actType, tradePassword,
				callback);
	}

	@Override
	public void queryBankCardInfo(Context context, FundCallback callback) {
		SingletonFactory.getInstance(FundServiceImpl.class).requestFundBankSupportInfo(context, callback);
	}

	@Override
	public void queryBankCards(Context context, FundCallback callback) {
		SingletonFactory.getInstance(FundServiceImpl.class).requestMyBankCardList(context, callback);
	}

	@Override
	public void queryRedeemableAmount(Context context, FundCallback callback) {
		SingletonFactory.getInstance(FundServiceImpl.class).requestHbdRedeemInfo(context, callback);
	}

	@Override
	public void queryRiskEvaluation(Context context, FundCallback callback) {
		SingletonFactory.getInstance(FundServiceImpl.class).requestEvaluationResult(context, callback);
	}

	@Override
	public void confirmBankRecharge(Context context, String bankCode,
			String bankName, FundCallback callback) {
		SingletonFactory.getInstance(FundServiceImpl.class).requestFundDetail(
				context, bankCode, bankName, callback);
	}

	/**
	 * Same cache-then-network order as refreshRechargeStatus. Here the lookup uses
	 * getFundProDetailInfo keyed by bankCode, and the fresh data comes from confirmBankRecharge.
	 */
	@Override
	public void queryFundDetail(Context context, String bankCode,
			String bankName, FundCallback callback) {
		// Deliver the cached detail first, then request fresh data
		FundHoldingInfo data = CacheStore.getFundProDetailInfo(bankCode);
		if (data != null) {
			if (callback != null)
				callback.onProduct(data);
			confirmBankRecharge(context, bankCode, bankName, callback);
		} else {
			// With no cached detail, onStart precedes the confirmBankRecharge request.
			if (callback != null)
				callback.onStart();
			confirmBankRecharge(context, bankCode, bankName, callback);
		}
	}

	@Override
	public void verifyBankRecharge(Context context, String bankCode,
			String bankName, FundCallback callback) {
		SingletonFactory.getInstance(FundServiceImpl.class).requestHbdFundInfo(
				context, bankCode, bankName, callback);
	}

	/**
	 * Always reports onStart, then issues verifyBankRecharge with the same arguments. No cache is
	 * consulted.
	 */
	@Override
	public void queryHbFundDetail(Context context, String bankCode,
			String bankName, FundCallback callback) {
		callback.onStart();
		verifyBankRecharge(context, bankCode, bankName, callback);
	}

	@Override
	public void loadBankRechargeHistory(Context context, String bankCode,
			String status, FundCallback callback) {
		SingletonFactory.getInstance(FundServiceImpl.class).requestHbdFundDetail(
				context, bankCode, status, callback);
	}

	/**
	 * Always reports onStart before delegating to loadBankRechargeHistory.
	 */
	@Override
	public void openBankRecharge(Context context, String bankCode,
			String bankName, FundCallback callback) {
		callback.onStart();
		loadBankRechargeHistory(context, bankCode, bankName, callback);
	}

	@Override
	public void subscribeAlt(Context context, String bankCode,
			String bankName, FundCallback callback) {
		SingletonFactory.getInstance(FundServiceImpl.class).requestSubscribeHbd(
				context, bankCode, bankName, callback);
	}

	@Override
	public void redeemAlt(Context context, String bankCode,
			String bankName, FundCallback callback) {
		SingletonFactory.getInstance(FundServiceImpl.class).requestRedeemHbd(
				context, bankCode, bankName, callback);
	}

	@Override
	public void closeRecharge(Context context, FundCallback callback) {
		SingletonFactory.getInstance(FundServiceImpl.class).requestFundBankList(context, callback);
	}

	@Override
	public void exportRecharge(Context context, FundCallback callback) {
		SingletonFactory.getInstance(FundServiceImpl.class).requestFundUserBankCardInfo(context, callback);
	}

	/**
	 * Takes the same parameters as getFundTradeList but is routed to getFundIncomeList on the
	 * service.
	 */
	@Override
	public void getFundIncomeList(Context context, String keyA,
			String keyB, int valueA, int pageIndex, int pageSize,
			FundCallback callback) {
		SingletonFactory.getInstance(FundServiceImpl.class).requestHbdRateInfo(
				context, keyA, keyB, valueA, pageIndex, pageSize,
				callback);
	}

	@Override
	public void checkSubscribe(Context context, String orderId,
			FundCallback callback) {
		SingletonFactory.getInstance(FundServiceImpl.class).requestCheckFundPurchaseState(context, orderId,
				callback);
	}

	/**
	 * The amount travels as a double, and no rounding or range check happens before it reaches the
	 * service.
	 */
	@Override
	public void queryPurchaseRate(Context context, String orderId,
			double valueA, FundCallback callback) {
		SingletonFactory.getInstance(FundServiceImpl.class).getYMFundPurchaseInfo(context,
				orderId, valueA, callback);
	}

	/**
	 * orderAmount stays a double, and tradePassword is forwarded as given.
	 */
	@Override
	public void subscribeFund(Context context, String key,
			double orderAmount, String tradePassword, FundCallback callback) {
		SingletonFactory.getInstance(FundServiceImpl.class).purchase(
				context, key, orderAmount, tradePassword, callback);
	}

	@Override
	public void queryRedeemInfo(Context context, String orderId,
			FundCallback callback) {
		SingletonFactory.getInstance(FundServiceImpl.class).requestFundRedemptionInfo(context, orderId,
				callback);
	}

	/**
	 * Takes the same arguments as subscribeFund but calls redeemYm on the
	 * service.
	 */
	@Override
	public void redeemYm(Context context, String key,
			double orderAmount, String tradePassword, FundCallback callback) {
		SingletonFactory.getInstance(FundServiceImpl.class).requestRedemption(context, key,
				orderAmount, tradePassword, callback);
	}

	@Override
	public void resetRechargeOrder(Context context, String orderId,
			FundCallback callback) {
		SingletonFactory.getInstance(FundServiceImpl.class).requestMyFundTradeDetail(context, orderId,
				callback);
	}

	@Override
	public void queryMyFunds(Context context, int pageIndex,
			int pageSize, FundCallback callback) {
		SingletonFactory.getInstance(FundServiceImpl.class).getMyFundProductList(context, pageIndex,
				pageSize, callback);
	}

	@Override
	public void submitBindVerifyCode(Context context, String orderId,
			FundCallback callback) {
		SingletonFactory.getInstance(FundServiceImpl.class).requestCheckFundAccountInfo(context, orderId,
				callback);
	}

	@Override
	public void queryFundHolding(Context context, String orderId,
			FundCallback callback) {
		SingletonFactory.getInstance(FundServiceImpl.class).requestMyFundProductDetail(context, orderId,
				callback);
	}

	@Override
	public void listRechargeChannels(Context context, FundCallback callback) {
		SingletonFactory.getInstance(FundServiceImpl.class).requestBankCard(context, callback);
	}

	@Override
	public void fetchBonusRecords(Context context, String keyA,
			int pageIndex, int pageSize, FundCallback callback) {
		SingletonFactory.getInstance(FundServiceImpl.class).getBonusRecord(context,
				keyA, pageIndex, pageSize, callback);
	}

	@Override
	public void queryRechargeById(Context context, String keyA, int keyB,
			FundCallback callback) {
		SingletonFactory.getInstance(FundServiceImpl.class).modifyBonusType(context, keyA,
				keyB, callback);
	}

	@Override
	public void queryFundNotices(Context context, String keyA,
			int pageIndex, int pageSize, FundCallback callback) {
		SingletonFactory.getInstance(FundServiceImpl.class).requestFundNoticeList(context,
				keyA, pageIndex, pageSize, callback);
	}

	@Override
	public void getTradeRecords(Context context, int pageIndex,
			int pageSize, FundCallback callback) {
		SingletonFactory.getInstance(FundServiceImpl.class).requestMyCurrentTradeRecord(context, pageIndex,
				pageSize, callback);
	}

	@Override
	public void requestTradeDetail(Context context, String keyA, int keyB,
			FundCallback callback) {
		SingletonFactory.getInstance(FundServiceImpl.class).requestMyCurrentTradeDetail(context, keyA,
				keyB, callback);
	}

}
