/*
 * Implements LoanService by forwarding each call to the shared PasswordApiImpl from
 * SingletonFactory, one call per method, with the arguments in the same order and the LoanCallback
 * passed through untouched. Most interface names differ from the API names they map to, so tracing
 * a flow means following the call here rather than the name. The int and enum type arguments and
 * the isSetting flags are passed on unchanged; nothing here validates or converts any input.
 */
package com.alteren.app.logic.loan.api.impl;

import android.content.Context;

import com.alteren.app.logic.loan.api.contract.LoanService;
import com.alteren.app.logic.common.enums.GestureResetType;
import com.alteren.app.logic.common.enums.GestureSetType;
import com.alteren.app.logic.network.http.api.PasswordApiImpl;
import com.nortazo.app.singletonfactory.SingletonFactory;

/**
 * 功能：借款交易服务路由<br/>
 */
public class LoanServiceImpl implements LoanService {

	/**
	 * Maps to verifyFindLoginPwdVCode; verifyIdentity below maps to verifyFindDealPwdVCode, which
	 * takes the same three values plus realName.
	 */
	@Override
	public void checkCertiCode(Context context, 
			String mobile, 
			String code, 
			String certiCode, 
			LoanCallback result) {
		SingletonFactory.getInstance(PasswordApiImpl.class).verifyFindLoginPwdVCode(context, mobile, code, certiCode, result);
	}
	
	/**
	 * The pay password is reset through resetDealPwd, with newDealPwd keeping its place after
	 * verifyCode.
	 */
	@Override
	public void resetPayPwdWithVerifyCode(Context context, 
			String userName, 
			String mobile, 
			String verifyCode, 
			String newDealPwd, 
			boolean isSetting, 
			LoanCallback result) {
		SingletonFactory.getInstance(PasswordApiImpl.class).resetDealPwd(context, userName, mobile, verifyCode, newDealPwd, isSetting, result);
	}

	@Override
	public void verifyIdentity(Context context, 
			String mobile, 
			String code, 
			String certiCode, 
			String realName, 
			LoanCallback result) {
		SingletonFactory.getInstance(PasswordApiImpl.class).verifyFindDealPwdVCode(context, mobile, code, certiCode, realName, result);
	}

	@Override
	public void setLoginPassword(Context context, String mobile, String newLoginPwd, LoanCallback result) {
		SingletonFactory.getInstance(PasswordApiImpl.class).setNewLoginPassword(context, mobile, newLoginPwd, result);
	}

	/**
	 * The parameters are renamed newDealpwd and prevDealpwd but keep the new-then-old order that
	 * modifyDealPwd receives.
	 */
	@Override
	public void setPayPwdWithOldPwd(Context context, 
			String userName, 
			String newDealpwd, 
			String prevDealpwd, 
			boolean isSetting, 
			LoanCallback result) {
		SingletonFactory.getInstance(PasswordApiImpl.class).modifyDealPwd(context, userName, newDealpwd, prevDealpwd, isSetting, result);
	}

	@Override
	public void setDealPwd(Context context, 
			String userName, 
			String mobile,
			String dealPwd,
			String verifyCode,
			boolean isSetting, 
			LoanCallback result) {
		SingletonFactory.getInstance(PasswordApiImpl.class).setDealPwd(context, userName, mobile, dealPwd, verifyCode, isSetting, result);
	}

	@Override
	public void modifyLoginPwd(Context context, 
			String userName, 
			String oldPwd, 
			String newPwd, 
			LoanCallback result) {
		SingletonFactory.getInstance(PasswordApiImpl.class).modifyLoginPwd(context, userName, oldPwd, newPwd, result);
	}

	/**
	 * Goes to checkGesturePwd whatever the int type is, so the API alone decides how type is read.
	 */
	@Override
	public void checkPassword(Context context, String pwd, int type, LoanCallback result) {
		SingletonFactory.getInstance(PasswordApiImpl.class).checkGesturePwd(context, pwd, type, result);
	}
	
	/**
	 * Unlike checkPassword, this also passes mobile and takes the type before the password.
	 */
	@Override
	public void validatePwd(Context context, String mobile, int passwordType, String pwd, LoanCallback result) {
		SingletonFactory.getInstance(PasswordApiImpl.class).checkPwd(context, mobile, passwordType, pwd, result);
	}

	@Override
	public void setGesturePassword(Context context, String pwd, GestureSetType type, LoanCallback result) {
		SingletonFactory.getInstance(PasswordApiImpl.class).setGesturePwd(context, pwd, type, result);
	}

	/**
	 * Same parameter shape as checkPassword; pwd and type go to closeGesturePwd unchanged.
	 */
	@Override
	public void closeGesturePwd(Context context, String pwd, int type, LoanCallback result) {
		SingletonFactory.getInstance(PasswordApiImpl.class).closeGesturePwd(context, pwd, type, result);
	}

	@Override
	public void verifyPayPwd(Context context, String userName, String payPwd, LoanCallback result) {
		SingletonFactory.getInstance(PasswordApiImpl.class).checkPayPwd(context, userName, payPwd, result);
	}

	/**
	 * The GestureResetType, renamed resetType here, is forwarded unchanged along with the
	 * old-then-new passwords.
	 */
	@Override
	public void resetGesturePassword(Context context, String oldPwd, String newPwd, GestureResetType resetType, LoanCallback result) {
		SingletonFactory.getInstance(PasswordApiImpl.class).resetGesturePwd(context, oldPwd, newPwd, resetType,result);
	}

	/**
	 * Maps to checkUserCertiInfo; idNumber is the only argument not shared with verifyIdentity.
	 */
	@Override
	public void verifyRealName(Context context, String mobile, String realName, String idNumber, LoanCallback result) {
		SingletonFactory.getInstance(PasswordApiImpl.class).checkUserCertiInfo(context, mobile, realName, idNumber, result);
	}
	
	@Override
	public void checkMobileVerifyCode(Context context, String mobile, String verifyCode, LoanCallback result) {
		SingletonFactory.getInstance(PasswordApiImpl.class).checkSmsVerifyCode(context, mobile, verifyCode, result);
	}
}
