package com.alteren.app.logic.network.http.api2;

import android.content.Context;

import com.alteren.app.logic.common.enums.FundInfo;
import com.alteren.app.logic.risk.api.impl.RiskCallback;

public interface FundApi {
	/**
	 * tradeAmount is a double, so decimal amounts such as 0.1 are stored inexactly.
	 */
	void checkCreditLimit(Context context, double tradeAmount, RiskCallback callback);

	void withdraw(Context context, String fundCode, double tradeAmount, String payPwd, String productId, RiskCallback callback);

	void recharge(Context context, String fundCode, String fundType, double tradeAmount, String payPwd, String productId, int riskTip, RiskCallback callback);

	/**
	 * Unlike its siblings, this overload does not take the callback last.
	 */
	void getBankCardInfo(Context context, int riskLevel, RiskCallback callback, FundInfo fundInfo);

	void queryRechargeState(Context context, String token, RiskCallback callback);

	void queryRechargeInfoList(Context context, int cashType, int payType, RiskCallback callback);
}
