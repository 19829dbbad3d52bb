package com.alteren.app.logic.fund.callback;

import android.content.Context;

import com.alteren.app.logic.cache.CacheStore;
import com.alteren.app.logic.model.FundHoldingInfo;
import com.alteren.app.logic.network.http.api.FundHttpService;
import com.alteren.app.logic.recharge.api.RechargeApi;
import com.nortazo.app.singletonfactory.SingletonFactory;

/**
 * Implements RechargeApi by forwarding each call, arguments in order, to the FundHttpService
 * instance from SingletonFactory. No method returns data; results arrive only through the
 * FundCallback.
 */
public class FundRequestProxy implements RechargeApi {

	@Override
	public void queryRechargeStatus(Context context, String key,
			String summaryKey, FundCallback callback) {
		SingletonFactory.getInstance(FundHttpService.class).requestByTwoKeys(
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
			callback.onStart();
			queryRechargeStatus(context, key, summaryKey, callback);
		}
	}

	@Override
	public void queryRechargeSummary(Context context, FundCallback callback) {
		SingletonFactory.getInstance(FundHttpService.class).requestInit(context, callback);
	}

	@Override
	public void refreshRechargeSummary(Context context, FundCallback callback) {
		SingletonFactory.getInstance(FundHttpService.class).refreshRechargeSummary(context, callback);
	}

	@Override
	public void cancelBankRecharge(Context context, String key,
			String summaryKey, FundCallback callback) {
		SingletonFactory.getInstance(FundHttpService.class).cancelBankRecharge(
				context, key, summaryKey, callback);
	}

	/**
	 * bankCardNo is an int and tradePassword a plain string. Both go to requestByIndexAndKey
	 * unchanged.
	 */
	@Override
	public void submitRechargeWithPassword(Context context, String key,
			int bankCardNo, String tradePassword, FundCallback callback) {
		SingletonFactory.getInstance(FundHttpService.class).requestByIndexAndKey(
				context, key, bankCardNo, tradePassword, callback);
	}

	/**
	 * pageIndex and pageSize are passed straight through and are not checked here.
	 */
	@Override
	public void queryRechargeLogs(Context context, String keyA,
			String keyB, int valueA, int pageIndex, int pageSize,
			FundCallback callback) {
		SingletonFactory.getInstance(FundHttpService.class).requestByKeyPaged(
				context, keyA, keyB, valueA, pageIndex, pageSize,
				callback);
	}

	@Override
	public void queryRechargeOrder(Context context, String orderId,
			FundCallback callback) {
		SingletonFactory.getInstance(FundHttpService.class).requestByKey(context, orderId,
				callback);
	}

	@Override
	public void cancelRecharge(Context context, FundCallback callback) {
		SingletonFactory.getInstance(FundHttpService.class).cancelRecharge(context, callback);
	}

	@Override
	public void confirmRecharge(Context context, FundCallback callback) {
		SingletonFactory.getInstance(FundHttpService.class).confirmRecharge(context, callback);
	}

	@Override
	public void resetRecharge(Context context, FundCallback callback) {
		SingletonFactory.getInstance(FundHttpService.class).resetRecharge(context, callback);
	}

	@Override
	public void refreshRechargeOrder(Context context, String orderId,
			FundCallback callback) {
		SingletonFactory.getInstance(FundHttpService.class).refreshRechargeOrder(context, orderId,
				callback);
	}

	@Override
	public void submitBankRecharge(Context context, String key, String bankCode,
			String bankName, String orderAmount, String actType,
			String tradePassword, FundCallback callback) {
		SingletonFactory.getInstance(FundHttpService.class).requestBySixKeys(context, key,
				bankCode, bankName, orderAmount, actType, tradePassword,
				callback);
	}

	@Override
	public void verifyRecharge(Context context, FundCallback callback) {
		SingletonFactory.getInstance(FundHttpService.class).verifyRecharge(context, callback);
	}

	@Override
	public void applyRecharge(Context context, FundCallback callback) {
		SingletonFactory.getInstance(FundHttpService.class).applyRecharge(context, callback);
	}

	@Override
	public void loadRechargeHistory(Context context, FundCallback callback) {
		SingletonFactory.getInstance(FundHttpService.class).loadRechargeHistory(context, callback);
	}

	@Override
	public void openRecharge(Context context, FundCallback callback) {
		SingletonFactory.getInstance(FundHttpService.class).openRecharge(context, callback);
	}

	@Override
	public void confirmBankRecharge(Context context, String bankCode,
			String bankName, FundCallback callback) {
		SingletonFactory.getInstance(FundHttpService.class).confirmBankRecharge(
				context, bankCode, bankName, callback);
	}

	/**
	 * Same cache-then-network order as refreshRechargeStatus. Here the lookup uses
	 * getFundProDetailInfo keyed by bankCode, and the fresh data comes from confirmBankRecharge.
	 */
	@Override
	public void resetBankRecharge(Context context, String bankCode,
			String bankName, FundCallback callback) {
		// Deliver the cached detail first, then request fresh data
		FundHoldingInfo data = CacheStore.getFundProDetailInfo(bankCode);
		if (data != null) {
			if (callback != null)
				callback.onProduct(data);
			confirmBankRecharge(context, bankCode, bankName, callback);
		} else {
			// With no cached detail, onStart precedes the confirmBankRecharge request.
			callback.onStart();
			confirmBankRecharge(context, bankCode, bankName, callback);
		}
	}

	@Override
	public void verifyBankRecharge(Context context, String bankCode,
			String bankName, FundCallback callback) {
		SingletonFactory.getInstance(FundHttpService.class).verifyBankRecharge(
				context, bankCode, bankName, callback);
	}

	/**
	 * Always reports onStart, then issues verifyBankRecharge with the same arguments. No cache is
	 * consulted.
	 */
	@Override
	public void applyBankRecharge(Context context, String bankCode,
			String bankName, FundCallback callback) {
		callback.onStart();
		verifyBankRecharge(context, bankCode, bankName, callback);
	}

	@Override
	public void loadBankRechargeHistory(Context context, String bankCode,
			String status, FundCallback callback) {
		SingletonFactory.getInstance(FundHttpService.class).loadBankRechargeHistory(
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
	public void closeBankRecharge(Context context, String bankCode,
			String bankName, FundCallback callback) {
		SingletonFactory.getInstance(FundHttpService.class).closeBankRecharge(
				context, bankCode, bankName, callback);
	}

	@Override
	public void exportBankRecharge(Context context, String bankCode,
			String bankName, FundCallback callback) {
		SingletonFactory.getInstance(FundHttpService.class).exportBankRecharge(
				context, bankCode, bankName, callback);
	}

	@Override
	public void closeRecharge(Context context, FundCallback callback) {
		SingletonFactory.getInstance(FundHttpService.class).closeRecharge(context, callback);
	}

	@Override
	public void exportRecharge(Context context, FundCallback callback) {
		SingletonFactory.getInstance(FundHttpService.class).exportRecharge(context, callback);
	}

	/**
	 * Takes the same parameters as queryRechargeLogs but is routed to refreshRechargeLogs on the
	 * service.
	 */
	@Override
	public void refreshRechargeLogs(Context context, String keyA,
			String keyB, int valueA, int pageIndex, int pageSize,
			FundCallback callback) {
		SingletonFactory.getInstance(FundHttpService.class).refreshRechargeLogs(
				context, keyA, keyB, valueA, pageIndex, pageSize,
				callback);
	}

	@Override
	public void cancelRechargeOrder(Context context, String orderId,
			FundCallback callback) {
		SingletonFactory.getInstance(FundHttpService.class).cancelRechargeOrder(context, orderId,
				callback);
	}

	/**
	 * The amount travels as a double, and no rounding or range check happens before it reaches the
	 * service.
	 */
	@Override
	public void submitRecharge(Context context, String orderId,
			double valueA, FundCallback callback) {
		SingletonFactory.getInstance(FundHttpService.class).requestByAmount(context,
				orderId, valueA, callback);
	}

	/**
	 * orderAmount stays a double, and tradePassword is forwarded as given.
	 */
	@Override
	public void submitRechargeWithCode(Context context, String key,
			double orderAmount, String tradePassword, FundCallback callback) {
		SingletonFactory.getInstance(FundHttpService.class).requestByAmountAndKey(
				context, key, orderAmount, tradePassword, callback);
	}

	@Override
	public void confirmRechargeOrder(Context context, String orderId,
			FundCallback callback) {
		SingletonFactory.getInstance(FundHttpService.class).confirmRechargeOrder(context, orderId,
				callback);
	}

	/**
	 * Takes the same arguments as submitRechargeWithCode but calls refreshRechargeWithCode on the
	 * service.
	 */
	@Override
	public void refreshRechargeWithCode(Context context, String key,
			double orderAmount, String tradePassword, FundCallback callback) {
		SingletonFactory.getInstance(FundHttpService.class).refreshRechargeWithCode(context, key,
				orderAmount, tradePassword, callback);
	}

	@Override
	public void resetRechargeOrder(Context context, String orderId,
			FundCallback callback) {
		SingletonFactory.getInstance(FundHttpService.class).resetRechargeOrder(context, orderId,
				callback);
	}

	@Override
	public void queryRechargeList(Context context, int pageIndex,
			int pageSize, FundCallback callback) {
		SingletonFactory.getInstance(FundHttpService.class).requestPage(context, pageIndex,
				pageSize, callback);
	}

	@Override
	public void verifyRechargeOrder(Context context, String orderId,
			FundCallback callback) {
		SingletonFactory.getInstance(FundHttpService.class).verifyRechargeOrder(context, orderId,
				callback);
	}

	@Override
	public void applyRechargeOrder(Context context, String orderId,
			FundCallback callback) {
		SingletonFactory.getInstance(FundHttpService.class).applyRechargeOrder(context, orderId,
				callback);
	}

	@Override
	public void listRechargeChannels(Context context, FundCallback callback) {
		SingletonFactory.getInstance(FundHttpService.class).listRechargeChannels(context, callback);
	}

	@Override
	public void queryRechargeRecords(Context context, String keyA,
			int pageIndex, int pageSize, FundCallback callback) {
		SingletonFactory.getInstance(FundHttpService.class).requestPagedByKey(context,
				keyA, pageIndex, pageSize, callback);
	}

	@Override
	public void queryRechargeById(Context context, String keyA, int keyB,
			FundCallback callback) {
		SingletonFactory.getInstance(FundHttpService.class).requestByIndex(context, keyA,
				keyB, callback);
	}

	@Override
	public void refreshRechargeRecords(Context context, String keyA,
			int pageIndex, int pageSize, FundCallback callback) {
		SingletonFactory.getInstance(FundHttpService.class).refreshRechargeRecords(context,
				keyA, pageIndex, pageSize, callback);
	}

	@Override
	public void refreshRechargeList(Context context, int pageIndex,
			int pageSize, FundCallback callback) {
		SingletonFactory.getInstance(FundHttpService.class).refreshRechargeList(context, pageIndex,
				pageSize, callback);
	}

	@Override
	public void refreshRechargeById(Context context, String keyA, int keyB,
			FundCallback callback) {
		SingletonFactory.getInstance(FundHttpService.class).refreshRechargeById(context, keyA,
				keyB, callback);
	}

}
