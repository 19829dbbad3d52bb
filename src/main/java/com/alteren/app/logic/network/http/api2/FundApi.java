package com.alteren.app.logic.network.http.api2;

import android.content.Context;

import com.alteren.app.logic.common.enums.FundInfo;
import com.alteren.app.logic.risk.api.impl.RiskCallback;

public interface FundApi {
	/**
	 * tradeAmount is a double, so decimal amounts such as 0.1 are stored inexactly.
	 */
	void requestFund(Context context, double tradeAmount, RiskCallback callback);

	void requestFund(Context context, String fundCode, double tradeAmount, String payPwd, String productId, RiskCallback callback);

	void requestFund(Context context, String fundCode, String fundType, double tradeAmount, String payPwd, String productId, int riskTip, RiskCallback callback);

	/**
	 * Unlike its siblings, this overload does not take the callback last.
	 */
	void requestFund(Context context, int riskLevel, RiskCallback callback, FundInfo fundInfo);

	void requestFund(Context context, String token, RiskCallback callback);

	void requestFund(Context context, int cashType, int payType, RiskCallback callback);
}
