/*
 * Carries the result of a recharge request: a bank service phone number and an apply number, both
 * null until set.
 */
package com.alteren.app.logic.network.http.model.response;

public class RechargeRsp extends BaseRsp {

	private static final long serialVersionUID = 7987784299976717439L;
	
	/**
	 * 银行客服电话
	 */
	private String bankPhone = null;
	
	/**
	 * Kept as a string, so any leading zeros or letters in the number survive unchanged.
	 */
	private String applyNo = null;

	public String getBankPhone() {
		return bankPhone;
	}

	public void setBankPhone(String bankPhone) {
		this.bankPhone = bankPhone;
	}

	public String getApplyNo() {
		return applyNo;
	}

	public void setApplyNo(String applyNo) {
		this.applyNo = applyNo;
	}


}
