/*
 * Contract for fund, subscription, redemption, bank-card and SMS-verification requests,
 * implemented by FundRequestProxy (see RechargeManager). Every method returns void and takes the
 * Context first and a FundCallback last, so each result or error comes back through that callback
 * rather than a return value. Paging arguments do not share one order: most take pageNum then
 * pageSize, while getFundTradeList takes pageCount before page.
 */
package com.alteren.app.logic.recharge.api;

import android.content.Context;

import com.alteren.app.logic.fund.callback.FundCallback;

public interface RechargeApi {
	
	void queryMyFunds(Context context, int pageNum, int pageSize, FundCallback callback);
	
	void querySubscribeInfo(Context context, FundCallback callback);
	
	/**
	 * amount is a double here, while subscribe and requestSubscribeHbd take the purchase amount as
	 * a String.
	 */
	void queryPurchaseRate(Context context, String productId, double amount, FundCallback callback);
	
	void subscribeFund(Context context, String productId, double amount, String payPwd, FundCallback callback);
	
	void fetchBonusRecords(Context context, String productId, int pageNum, int pageSize, FundCallback callback);
	
	void modifyBonusType(Context context, String productId, int bonusType, FundCallback callback);
	
	/**
	 * redeemAmount is a String, unlike redeemYm's double amount, and redeemMode is passed as an
	 * int code.
	 */
	void redeem(Context context, String redeemAmount, int redeemMode, String tranPwd, FundCallback callback);
	
	void getFundTradeDetail(Context context, String id, FundCallback callback);
	
	/**
	 * The argument order is pageCount then page, the reverse of the pageNum, pageSize order used
	 * by most other paged calls.
	 */
	void getFundTradeList(Context context, String fundCode, String comCode, int pageCount, int page, int tradeType, FundCallback callback);
	
	void getFundInfo(Context context, String fundCode, String comCode, FundCallback callback);
	
	/**
	 * All six identity and bank fields are Strings in a fixed order, so the compiler cannot catch
	 * arguments that are swapped.
	 */
	void sendFundSMS(Context context, String realname, String certiCode, String bankCode, String bankName, String bankAccount, String reservedPhone, FundCallback callback);
	
	void getTradeRecords(Context context, int pageNum, int pageSize, FundCallback callback);
	
	void requestFundSummary(Context context, FundCallback callback);
	
	void redeemYm(Context context, String productId, double amount, String payPwd, FundCallback callback);
	
	void queryFundNotices(Context context, String productId, int pageNum, int pageSize, FundCallback callback);
	
	void requestTradeDetail(Context context, String tradeId, int productType, FundCallback callback);
	
	void verifyBindSms(Context context, String messageCode, FundCallback callback);
	
	void getFundIncomeList(Context context, String fundCode, String comCode, int pageNum, int pageSize, int type, FundCallback callback);
	
	/**
	 * Same parameter list as getFundInfo, requestFundDetail and queryFundDetail, so the method
	 * name alone chooses the request.
	 */
	void queryFundInfo(Context context, String fundCode, String comCode, FundCallback callback);
	
	void requestRedeemInfo(Context context, FundCallback callback);
	
	/**
	 * Overloaded with checkSubscribe(Context, FundCallback) below; this form adds a productId.
	 */
	void checkSubscribe(Context context, String productId, FundCallback callback);
	
	void subscribe(Context context, String purchAmount, String tranPwd, FundCallback callback);
	
	void checkSubscribe(Context context, FundCallback callback);

    void queryRedeemInfo(Context context, String productId, FundCallback callback);
	
	void requestFundDetail(Context context, String fundCode, String comCode, FundCallback callback);
	
	void checkRedeem(Context context, FundCallback callback);
	
	void requestMyFundTradeDetail(Context context, String orderId, FundCallback callback);
	
	void queryFundDetail(Context context, String fundCode, String comCode, FundCallback callback);

	void queryBankCardInfo(Context context, FundCallback callback);
	
	void submitBindVerifyCode(Context context, String verifyCode, FundCallback callback);
	
	void requestHbdFundInfo(Context context, String fundCode, String comCode, FundCallback callback);
	
	void queryBankCards(Context context, FundCallback callback);
	
	void queryFundHolding(Context context, String productId, FundCallback callback);
	
	/**
	 * Same parameter list as requestHbdFundInfo, requestHbdFundDetail and queryHbdFundDetail; only
	 * the name tells them apart.
	 */
	void queryHbdFundInfo(Context context, String fundCode, String comCode, FundCallback callback);
	
	void queryRedeemableAmount(Context context, FundCallback callback);
	
	void requestHbdFundDetail(Context context, String fundCode, String comCode, FundCallback callback);
	
	void queryRiskEvaluation(Context context, FundCallback callback);
	
	void queryHbdFundDetail(Context context, String fundCode, String comCode, FundCallback callback);
	
	void requestFundBankList(Context context, FundCallback callback);
	
	void requestSubscribeHbd(Context context, String purchAmount, String tranPwd, FundCallback callback);

    void requestFundUserBankCardInfo(Context context, FundCallback callback);

    void requestRedeemHbd(Context context, String redeemAmount, String tranPwd, FundCallback callback);

    void requestBankCard(Context context, FundCallback callback);
}
