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
	 * Each method forwards its arguments in the same order to one PasswordApiImpl call, fetched
	 * from SingletonFactory on every call. Nothing is checked or converted here, and the callback
	 * is handed through unchanged.
	 */
	@Override
	public void cancelByNameAndCode(Context context, 
			String realname, 
			String code, 
			String vcode, 
			LoanCallback result) {
		SingletonFactory.getInstance(PasswordApiImpl.class).verifyFindLoginPwdVCode(context, realname, code, vcode, result);
	}
	
	@Override
	public void cancelWithFlag(Context context, 
			String mobile, 
			String idcard, 
			String step, 
			String vcode, 
			boolean isSetting, 
			LoanCallback result) {
		SingletonFactory.getInstance(PasswordApiImpl.class).verifyFindDealPwdVCode(context, mobile, idcard, step, vcode, isSetting, result);
	}

	/**
	 * The interface calls the fourth value pwd; only position decides what modifyLoginPwd
	 * receives.
	 */
	@Override
	public void queryByNameAndCode(Context context, 
			String mobile, 
			String idcard, 
			String realname, 
			String fullname, 
			LoanCallback result) {
		SingletonFactory.getInstance(PasswordApiImpl.class).modifyLoginPwd(context, mobile, idcard, realname, fullname, result);
	}

	/**
	 * The interface's realname and mobile arrive here as mobile and newLoginPwd;
	 * setNewLoginPassword gets them in that order.
	 */
	@Override
	public void queryByName(Context context, String mobile, String newLoginPwd, LoanCallback result) {
		SingletonFactory.getInstance(PasswordApiImpl.class).setNewLoginPassword(context, mobile, newLoginPwd, result);
	}

	@Override
	public void submitWithFlag(Context context, 
			String mobile, 
			String prevDealpwd, 
			String newDealpwd, 
			boolean isSetting, 
			LoanCallback result) {
		SingletonFactory.getInstance(PasswordApiImpl.class).setDealPwd(context, mobile, prevDealpwd, newDealpwd, isSetting, result);
	}

	/**
	 * The interface's realname, city, address and personSign map by position to mobile,
	 * prevDealpwd, newDealpwd and newDealpwd2.
	 */
	@Override
	public void submitApplicationWithFlag(Context context, 
			String mobile, 
			String prevDealpwd,
			String newDealpwd,
			String newDealpwd2,
			boolean isSetting, 
			LoanCallback result) {
		SingletonFactory.getInstance(PasswordApiImpl.class).modifyDealPwd(context, mobile, prevDealpwd, newDealpwd, newDealpwd2, isSetting, result);
	}

	/**
	 * The interface's fullname, prov and city arrive as mobile, idcard and newDealpwd.
	 */
	@Override
	public void resetDealPwd(Context context, 
			String mobile, 
			String idcard, 
			String newDealpwd, 
			LoanCallback result) {
		SingletonFactory.getInstance(PasswordApiImpl.class).resetDealPwd(context, mobile, idcard, newDealpwd, result);
	}

	/**
	 * signgesturepwd is the int the interface names gesture.
	 */
	@Override
	public void queryById(Context context, String noid, int signgesturepwd, LoanCallback result) {
		SingletonFactory.getInstance(PasswordApiImpl.class).checkGesturePwd(context, noid, signgesturepwd, result);
	}
	
	@Override
	public void queryByIdAndTag(Context context, String noid, int signgesturepwd, String deviceTicket, LoanCallback result) {
		SingletonFactory.getInstance(PasswordApiImpl.class).checkPwd(context, noid, signgesturepwd, deviceTicket, result);
	}

	@Override
	public void queryByProduct(Context context, String prodcode, GestureSetType signgesturepwd, LoanCallback result) {
		SingletonFactory.getInstance(PasswordApiImpl.class).setGesturePwd(context, prodcode, signgesturepwd, result);
	}

	@Override
	public void cancelById(Context context, String workdate, int extype, LoanCallback result) {
		SingletonFactory.getInstance(PasswordApiImpl.class).closeGesturePwd(context, workdate, extype, result);
	}

	@Override
	public void cancelByName(Context context, String fundcode, String password, LoanCallback result) {
		SingletonFactory.getInstance(PasswordApiImpl.class).checkPayPwd(context, fundcode, password, result);
	}

	/**
	 * resetType is passed on unchanged as the GestureResetType chosen by the caller.
	 */
	@Override
	public void queryByNameAndMode(Context context, String mobile, String dealPwd, GestureResetType resetType, LoanCallback result) {
		SingletonFactory.getInstance(PasswordApiImpl.class).resetGesturePwd(context, mobile, dealPwd, resetType,result);
	}

	@Override
	public void refreshByNameAndCode(Context context, String mobile, String dealPwd, String gesPwd, LoanCallback result) {
		SingletonFactory.getInstance(PasswordApiImpl.class).checkUserCertiInfo(context, mobile, dealPwd, gesPwd, result);
	}
	
	@Override
	public void refreshByName(Context context, String mobile, String dealPwd, LoanCallback result) {
		SingletonFactory.getInstance(PasswordApiImpl.class).checkSmsVerifyCode(context, mobile, dealPwd, result);
	}
}
