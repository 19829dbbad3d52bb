/*
 * Contract for password and identity-verification requests; each method returns void and reports
 * through a LoanCallback, which adds setLoading to the inherited error handling.
 */
package com.alteren.app.logic.loan.api.contract;

import android.content.Context;

import com.alteren.app.logic.loan.api.impl.LoanCallback;
import com.alteren.app.logic.common.enums.GestureResetType;
import com.alteren.app.logic.common.enums.GestureSetType;

/**
 * 功能：借款交易服务契约<br/>
 */
public interface LoanService {
	
	public void checkCertiCode(Context context, String mobile, String code, String certiCode, LoanCallback result);
	
	/**
	 * verifyCode comes before newDealPwd here, but setDealPwd takes dealPwd before verifyCode; all
	 * are Strings, so a swap still compiles.
	 */
	public void resetPayPwdWithVerifyCode(Context context, String userName, String mobile, String verifyCode, String newDealPwd, boolean isSetting, LoanCallback result);
	
	public void verifyIdentity(Context context, String mobile, String code, String certiCode, String realName, LoanCallback result);
	
	public void setLoginPassword(Context context, String mobile, String newPassword, LoanCallback result);
	
	/**
	 * New password comes before old here, the reverse of modifyLoginPwd and resetGesturePassword,
	 * which take the old one first.
	 */
	public void setPayPwdWithOldPwd(Context context, String userName, String newDealPwd, String oldDealPwd, boolean isSetting, LoanCallback result);
	
	public void setDealPwd(Context context, String userName, String mobile, String dealPwd, String verifyCode, boolean isSetting, LoanCallback result);
	
	public void modifyLoginPwd(Context context, String userName, String oldPwd, String newPwd, LoanCallback result);
	
	/**
	 * type is a plain int here (0 gesture, 1 login password), while setGesturePassword takes a
	 * GestureSetType.
	 */
	public void checkPassword(Context context, String pwd, int type, LoanCallback result);
	
	public void validatePwd(Context context, String mobile, int passwordType, String pwd, LoanCallback result);
	
	public void setGesturePassword(Context context, String pwd, GestureSetType type, LoanCallback result);
	
	/**
	 * As in checkPassword, the type is a plain int rather than an enum, so the compiler does not
	 * check its values.
	 */
	public void closeGesturePwd(Context context, String pwd, int type, LoanCallback result);
	
	public void verifyPayPwd(Context context, String userName, String payPwd, LoanCallback result);
	
	public void resetGesturePassword(Context context, String oldPwd, String newPwd, GestureResetType type, LoanCallback result);
	
	/**
	 * verifyRealName and verifyIdentity both take mobile and realName; verifyIdentity also sends
	 * the code pair, while this one sends an id number.
	 */
	public void verifyRealName(Context context, String mobile, String realName, String idNumber, LoanCallback result);
	
	public void checkMobileVerifyCode(Context context, String mobile, String verifyCode, LoanCallback result);
	

}
