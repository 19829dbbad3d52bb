/*
 * Declares password and verification operations. These cover gesture passwords, login and trade
 * passwords, SMS codes and identity checks. Every method returns void and reports through a
 * LoanCallback.
 */
package com.alteren.app.logic.network.http.api2;

import android.content.Context;

import com.alteren.app.logic.common.enums.GestureResetType;
import com.alteren.app.logic.common.enums.GestureSetType;
import com.alteren.app.logic.loan.api.impl.LoanCallback;

public interface TradeApi {
	/**
	 * The operation type is a raw int here, while setGesturePwd and resetGesturePwd take typed
	 * enum values.
	 */
	void checkGesturePwd(Context context, String edPwd, int type, LoanCallback callback);

	void checkPwd(Context context, String phoneNum, int moduleType, String pwd, LoanCallback callback);

	void setGesturePwd(Context context, String edPwd, GestureSetType type, LoanCallback callback);

	/**
	 * This overload and the resetGesturePwd one differ only in the third parameter's type.
	 */
	void setNewLoginPassword(Context context, String mobile, String newPwd, LoanCallback callback);

	/**
	 * The old password comes before the new one. Both are Strings, so swapped arguments still
	 * compile.
	 */
	void resetGesturePwd(Context context, String oldPwd, String nNewPwd, GestureResetType type, LoanCallback callback);

	void modifyLoginPwd(Context context, String userId, String oldPwd, String newPwd, LoanCallback callback);

	void verifyFindDealPwdVCode(Context context, String mobile, String code, String certiCode, String realName, LoanCallback callback);

	/**
	 * isShortDpwdNeverShow is passed by setDealPwd, modifyDealPwd and resetDealPwd alike.
	 */
	void setDealPwd(Context context, String userId, String phoneNo, String dealPwd, String verifyCode, boolean isShortDpwdNeverShow, LoanCallback callback);

	/**
	 * newDealPwd comes before oldDealPwd, the reverse of the old-then-new order in modifyLoginPwd
	 * and resetGesturePwd. Mixing them up compiles but swaps the passwords.
	 */
	void modifyDealPwd(Context context, String userId, String newDealPwd, String oldDealPwd, boolean isShortDpwdNeverShow, LoanCallback callback);

	/**
	 * An int argument picks this overload, and a String picks the checkPayPwd one.
	 */
	void closeGesturePwd(Context context, String pwd, int type, LoanCallback callback);

	void checkPayPwd(Context context, String userName, String edPwd, LoanCallback callback);

	/**
	 * Same arguments as verifyFindDealPwdVCode except that realName is absent.
	 */
	void verifyFindLoginPwdVCode(Context context, String mobile, String code, String certiCode, LoanCallback callback);

	void resetDealPwd(Context context, String userId, String mobile, String verifyCode, String newDealPwd, boolean isShortDpwdNeverShow, LoanCallback callback);

	void checkSmsVerifyCode(Context context, String phoneNum, String verifyCode, LoanCallback callback);

	/**
	 * Three adjacent String arguments, so their order must match the parameter list exactly.
	 */
	void checkUserCertiInfo(Context context, String phoneNum, String userName, String idNo, LoanCallback callback);
}
