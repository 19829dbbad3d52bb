/*
 * Single-field request naming which password type to change.
 */
package com.alteren.app.logic.network.http.model.request;

/**
 * 存管银行修改密码请求
 */
public class ChangeDepositBankPwdReq extends BaseReq {

	/**
	 * Has no initializer, so it is 0 until set.
	 */
	private int pwdType;

	public int getPwdType() {
		return pwdType;
	}

	public void setPwdType(int pwdType) {
		this.pwdType = pwdType;
	}
}
