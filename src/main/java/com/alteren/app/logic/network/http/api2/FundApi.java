/*
 * Declares fund operations: a credit limit check, withdrawal, recharge, a bank card lookup and
 * recharge status queries. Every method returns void and reports through a RiskCallback.
 */
package com.alteren.app.logic.network.http.api2;

import android.content.Context;

import com.alteren.app.logic.common.enums.FundInfo;
import com.alteren.app.logic.risk.api.impl.RiskCallback;

public interface FundApi {
	/**
	 * txjeOrCzje is a double, so decimal amounts such as 0.1 are stored inexactly.
	 */
	void checkCreditLimit(Context context, double txjeOrCzje, RiskCallback callback);

	void withdraw(Context context, String userName, double txje, String verifyCode, String paymentPassword, RiskCallback callback);

	void recharge(Context context, String userName, String mobile, double czje, String paymentPassword, String verifyCode, int paytag, RiskCallback callback);

	/**
	 * The callback comes before the trailing FundInfo argument here, unlike every other method in
	 * this interface.
	 */
	void getBankCardInfo(Context context, int type, RiskCallback callback, FundInfo fundInfo);

	void queryRechargeState(Context context, String applyNo, RiskCallback callback);

	/**
	 * Paging is given rows first, then page, the reverse of the page-then-size order used
	 * elsewhere.
	 */
	void queryRechargeInfoList(Context context, int rows, int page, RiskCallback callback);
}
