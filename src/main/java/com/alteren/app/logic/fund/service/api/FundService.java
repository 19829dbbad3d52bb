/*
 * Declares three void transfer operations. One also takes a mobile number, and one takes mobile
 * number, code, password and an int amount. All results come through FundServiceCallback.
 */
package com.alteren.app.logic.fund.service.api;

import android.content.Context;

import com.alteren.app.logic.fund.service.impl.FundServiceCallback;

public interface FundService {

	void checkAlterenCoinTransfer(Context context, FundServiceCallback callback);
	
	
	void checkAlterenCoinTransferAccount(Context context, String mobileNo, FundServiceCallback callback);

	void transferAlterenCoin(Context context, String mobileNo, String validCode, String dealPwd,
			int amount, FundServiceCallback callback);


}
