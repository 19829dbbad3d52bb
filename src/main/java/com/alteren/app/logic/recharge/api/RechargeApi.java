package com.alteren.app.logic.recharge.api;

import android.content.Context;

import com.alteren.app.logic.fund.callback.FundCallback;

/**
 * Methods return nothing, and results and errors reach the caller only through the FundCallback
 * passed in.
 */
public interface RechargeApi {
	
	void queryRechargeList(Context context, int dataType, int page, FundCallback callback);
	
	void queryRechargeSummary(Context context, FundCallback callback);
	
	void submitRecharge(Context context, String fundChannelViewHtml, double amount, FundCallback callback);
	
	void submitRechargeWithCode(Context context, String pwd, double amount, String fundTradeRegulation, FundCallback callback);
	
	void queryRechargeRecords(Context context, String investPeriod, int repaymentWay, int pageIndex, FundCallback callback);
	
	void queryRechargeById(Context context, String id, int pageIndex, FundCallback callback);
	
	void submitRechargeWithPassword(Context context, String fundProCategory, int fundProStatus, String password, FundCallback callback);
	
	void queryRechargeOrder(Context context, String fundProCategory, FundCallback callback);
	
	void queryRechargeLogs(Context context, String fundProCategory, String fundProCode, int repaymentWay, int scheduleDate, int pager, FundCallback callback);
	
	void queryRechargeStatus(Context context, String bizType, String utmCampaign, FundCallback callback);
	
	void submitBankRecharge(Context context, String fundProCategory, String pageType, String payType, String fundTradeRegulation, String securityNo, String payPwd, FundCallback callback);
	
	/**
	 * Each refresh method has the same parameter list as the query or submit method with the
	 * matching suffix above.
	 */
	void refreshRechargeList(Context context, int dataType, int page, FundCallback callback);
	
	void refreshRechargeSummary(Context context, FundCallback callback);
	
	void refreshRechargeWithCode(Context context, String pwd, double amount, String fundTradeRegulation, FundCallback callback);
	
	void refreshRechargeRecords(Context context, String investPeriod, int repaymentWay, int pageIndex, FundCallback callback);
	
	void refreshRechargeById(Context context, String id, int pageIndex, FundCallback callback);
	
	void refreshRechargeOrder(Context context, String fundProCategory, FundCallback callback);
	
	void refreshRechargeLogs(Context context, String fundProCategory, String fundProCode, int repaymentWay, int scheduleDate, int pager, FundCallback callback);
	
	void refreshRechargeStatus(Context context, String bizType, String utmCampaign, FundCallback callback);
	
	/**
	 * The operations below come in up to three forms: a plain one, an Order one keyed by
	 * fundProCategory, and a Bank one that also takes userNumId.
	 */
	void cancelRecharge(Context context, FundCallback callback);
	
	void cancelRechargeOrder(Context context, String fundProCategory, FundCallback callback);
	
	void cancelBankRecharge(Context context, String fundProCategory, String userNumId, FundCallback callback);
	
	void confirmRecharge(Context context, FundCallback callback);

    void confirmRechargeOrder(Context context, String fundProCategory, FundCallback callback);
	
	void confirmBankRecharge(Context context, String fundProCategory, String userNumId, FundCallback callback);
	
	void resetRecharge(Context context, FundCallback callback);
	
	void resetRechargeOrder(Context context, String fundProCategory, FundCallback callback);
	
	void resetBankRecharge(Context context, String fundProCategory, String userNumId, FundCallback callback);

	void verifyRecharge(Context context, FundCallback callback);
	
	void verifyRechargeOrder(Context context, String fundProCategory, FundCallback callback);
	
	void verifyBankRecharge(Context context, String fundProCategory, String userNumId, FundCallback callback);
	
	void applyRecharge(Context context, FundCallback callback);
	
	void applyRechargeOrder(Context context, String fundProCategory, FundCallback callback);
	
	void applyBankRecharge(Context context, String fundProCategory, String userNumId, FundCallback callback);
	
	/**
	 * 查询历史充值记录
	 */
	void loadRechargeHistory(Context context, FundCallback callback);
	
	/**
	 * Bank form of loadRechargeHistory, scoped by fundProCategory and userNumId.
	 */
	void loadBankRechargeHistory(Context context, String fundProCategory, String userNumId, FundCallback callback);
	
	void openRecharge(Context context, FundCallback callback);
	
	void openBankRecharge(Context context, String fundProCategory, String userNumId, FundCallback callback);
	
	void closeRecharge(Context context, FundCallback callback);
	
	void closeBankRecharge(Context context, String fundProCategory, String userNumId, FundCallback callback);

    void exportRecharge(Context context, FundCallback callback);

    void exportBankRecharge(Context context, String fundProCategory, String userNumId, FundCallback callback);

    void listRechargeChannels(Context context, FundCallback callback);
}
