package com.alteren.app.logic.loan.api.contract;

import android.content.Context;

import com.alteren.app.logic.loan.api.impl.LoanCallback;
import com.alteren.app.logic.common.enums.GestureResetType;
import com.alteren.app.logic.common.enums.GestureSetType;

/**
 * 功能：借款交易服务契约<br/>
 */
public interface LoanService {
	
	/**
	 * Every method returns void, and results come back only through the LoanCallback passed last.
	 * Arguments are forwarded by position, so keep the parameter order in step with
	 * LoanServiceImpl.
	 */
	public void cancelByNameAndCode(Context context, String realname, String code, String vcode, LoanCallback result);
	
	public void cancelWithFlag(Context context, String mobile, String idcard, String step, String vcode, boolean isSetting, LoanCallback result);
	
	/**
	 * The fourth value reaches modifyLoginPwd by position, whatever it is called here.
	 */
	public void queryByNameAndCode(Context context, String mobile, String idcard, String realname, String pwd, LoanCallback result);
	
	public void queryByName(Context context, String realname, String mobile, LoanCallback result);
	
	public void submitWithFlag(Context context, String mobile, String prevPassword, String newPassword, boolean isSetting, LoanCallback result);
	
	/**
	 * These four strings arrive in LoanServiceImpl as mobile, prevDealpwd, newDealpwd and
	 * newDealpwd2, in this order.
	 */
	public void submitApplicationWithFlag(Context context, String realname, String city, String address, String personSign, boolean isSetting, LoanCallback result);
	
	public void resetDealPwd(Context context, String fullname, String prov, String city, LoanCallback result);
	
	/**
	 * gesture is a plain int here, while queryByProduct takes a GestureSetType.
	 */
	public void queryById(Context context, String accountId, int gesture, LoanCallback result);
	
	public void queryByIdAndTag(Context context, String accountId, int step, String vcode, LoanCallback result);
	
	public void queryByProduct(Context context, String accountId, GestureSetType sign, LoanCallback result);
	
	public void cancelById(Context context, String accountId, int gesture, LoanCallback result);
	
	public void cancelByName(Context context, String tradePwd, String content, LoanCallback result);
	
	public void queryByNameAndMode(Context context, String accountId, String userId, GestureResetType type, LoanCallback result);
	
	public void refreshByNameAndCode(Context context, String accountId, String userId, String ticket, LoanCallback result);
	
	public void refreshByName(Context context, String userId, String token, LoanCallback result);
	

}
