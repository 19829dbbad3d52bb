package com.alteren.app.logic.network.http.api2;

import android.content.Context;

import com.alteren.app.logic.common.enums.GestureResetType;
import com.alteren.app.logic.common.enums.GestureSetType;
import com.alteren.app.logic.loan.api.impl.LoanCallback;

/**
 * Overloads differ only by parameter types, so a bare null argument can match several of them and
 * needs a cast.
 */
public interface TradeApi {
	void checkGesturePwd(Context context, String userId, int status, LoanCallback callback);

	void checkPwd(Context context, String userId, int tradeType, String sessionId, LoanCallback callback);

	void setGesturePwd(Context context, String userId, GestureSetType gestureSetType, LoanCallback callback);

	/**
	 * This overload and the productCode/resetType one differ only in the third parameter's type.
	 */
	void setNewLoginPassword(Context context, String userId, String productId, LoanCallback callback);

	void resetGesturePwd(Context context, String userId, String productCode, GestureResetType resetType, LoanCallback callback);

	void modifyLoginPwd(Context context, String userId, String productId, String orderNo, LoanCallback callback);

	void verifyFindDealPwdVCode(Context context, String userId, String productId, String orderNo, String toMoney, LoanCallback callback);

	/**
	 * Amounts are Strings in this interface, and nothing here parses or checks them.
	 */
	void setDealPwd(Context context, String userId, String productId, String orderNo, String toMoney, boolean isToLoanAccount, LoanCallback callback);

	void modifyDealPwd(Context context, String userId, String productId, String balance, boolean isToLoanAccount, LoanCallback callback);

	/**
	 * An int argument picks this overload, and a String picks the productCode one.
	 */
	void closeGesturePwd(Context context, String userId, int tradeType, LoanCallback callback);

	void checkPayPwd(Context context, String userId, String productCode, LoanCallback callback);

	void verifyFindLoginPwdVCode(Context context, String userId, String productCode, String productName, LoanCallback callback);

	void resetDealPwd(Context context, String userId, String productCode, String productName, String distribution, boolean isFundAvgAccount, LoanCallback callback);

	void checkSmsVerifyCode(Context context, String userId, String productCode, LoanCallback callback);

	void checkUserCertiInfo(Context context, String userId, String productCode, String productName, LoanCallback callback);
}
