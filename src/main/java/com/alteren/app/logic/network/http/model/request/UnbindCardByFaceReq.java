/*
 * Carries a serial number, card number, mobile number and user name for unbinding a bank card by
 * face check. All four are plain strings that default to null and are set through the public
 * fields or the setters.
 */
package com.alteren.app.logic.network.http.model.request;

/**
 * comment：刷脸解绑
 */
public class UnbindCardByFaceReq extends BaseReq {
	public String bizNo = null; // 流水号
	public String bankCard = null; // 银行卡号
	public String mobile = null; // 手机号
	public String userName = null; // 用户名

	public String getBankCard() {
		return bankCard;
	}

	public String getBizNo() {
		return bizNo;
	}

	public String getMobile() {
		return mobile;
	}

	public String getUserName() {
		return userName;
	}

	public void setBankCard(String bankCard) {
		this.bankCard = bankCard;
	}

	public void setBizNo(String bizNo) {
		this.bizNo = bizNo;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

}
