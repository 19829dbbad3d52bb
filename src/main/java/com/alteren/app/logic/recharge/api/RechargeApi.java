package com.alteren.app.logic.recharge.api;

import android.content.Context;

import com.alteren.app.logic.fund.callback.FundCallback;

/**
 * Methods return nothing, and results and errors reach the caller only through the FundCallback
 * passed in.
 */
public interface RechargeApi {
	
	void queryMyFunds(Context context, int dataType, int page, FundCallback callback);
	
	void querySubscribeInfo(Context context, FundCallback callback);
	
	void queryPurchaseRate(Context context, String fundChannelViewHtml, double amount, FundCallback callback);
	
	void subscribeFund(Context context, String pwd, double amount, String fundTradeRegulation, FundCallback callback);
	
	void fetchBonusRecords(Context context, String investPeriod, int repaymentWay, int pageIndex, FundCallback callback);
	
	void queryRechargeById(Context context, String id, int pageIndex, FundCallback callback);
	
	void redeem(Context context, String fundProCategory, int fundProStatus, String password, FundCallback callback);
	
	void getFundTradeDetail(Context context, String fundProCategory, FundCallback callback);
	
	void getFundTradeList(Context context, String fundProCategory, String fundProCode, int repaymentWay, int scheduleDate, int pager, FundCallback callback);
	
	void queryRechargeStatus(Context context, String bizType, String utmCampaign, FundCallback callback);
	
	void submitBankRecharge(Context context, String fundProCategory, String pageType, String payType, String fundTradeRegulation, String securityNo, String payPwd, FundCallback callback);
	
	void getTradeRecords(Context context, int dataType, int page, FundCallback callback);
	
	void requestFundSummary(Context context, FundCallback callback);
	
	void redeemYm(Context context, String pwd, double amount, String fundTradeRegulation, FundCallback callback);
	
	void queryFundNotices(Context context, String investPeriod, int repaymentWay, int pageIndex, FundCallback callback);
	
	void requestTradeDetail(Context context, String id, int pageIndex, FundCallback callback);
	
	void verifyBindSms(Context context, String fundProCategory, FundCallback callback);
	
	void getFundIncomeList(Context context, String fundProCategory, String fundProCode, int repaymentWay, int scheduleDate, int pager, FundCallback callback);
	
	void refreshRechargeStatus(Context context, String bizType, String utmCampaign, FundCallback callback);
	
	void requestRedeemInfo(Context context, FundCallback callback);
	
	void checkSubscribe(Context context, String fundProCategory, FundCallback callback);
	
	void subscribe(Context context, String fundProCategory, String userNumId, FundCallback callback);
	
	void checkSubscribe(Context context, FundCallback callback);

    void queryRedeemInfo(Context context, String fundProCategory, FundCallback callback);
	
	void confirmBankRecharge(Context context, String fundProCategory, String userNumId, FundCallback callback);
	
	void checkRedeem(Context context, FundCallback callback);
	
	void resetRechargeOrder(Context context, String fundProCategory, FundCallback callback);
	
	void queryFundDetail(Context context, String fundProCategory, String userNumId, FundCallback callback);

	void queryBankCardInfo(Context context, FundCallback callback);
	
	void submitBindVerifyCode(Context context, String fundProCategory, FundCallback callback);
	
	void verifyBankRecharge(Context context, String fundProCategory, String userNumId, FundCallback callback);
	
	void queryBankCards(Context context, FundCallback callback);
	
	void queryFundHolding(Context context, String fundProCategory, FundCallback callback);
	
	void queryHbFundDetail(Context context, String fundProCategory, String userNumId, FundCallback callback);
	
	void queryRedeemableAmount(Context context, FundCallback callback);
	
	void loadBankRechargeHistory(Context context, String fundProCategory, String userNumId, FundCallback callback);
	
	void queryRiskEvaluation(Context context, FundCallback callback);
	
	void openBankRecharge(Context context, String fundProCategory, String userNumId, FundCallback callback);
	
	void closeRecharge(Context context, FundCallback callback);
	
	void subscribeAlt(Context context, String fundProCategory, String userNumId, FundCallback callback);

    void exportRecharge(Context context, FundCallback callback);

    void redeemAlt(Context context, String fundProCategory, String userNumId, FundCallback callback);

    void listRechargeChannels(Context context, FundCallback callback);
}
