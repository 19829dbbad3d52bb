/*
 * Carries one bank card's codes, name, number, quick-pay status and message, reserved phone, and a
 * withdraw limit and a recharge limit, through plain getters and setters with no validation. Every
 * String and AccountLimit field starts null and the status starts at 0, so readers must handle
 * unset values.
 */
package com.alteren.app.logic.model;

import com.alteren.app.logic.network.http.model.vo.AccountLimit;

import java.io.Serializable;

/**
 * 银行卡信息
 */
public class BankCardInfo2 implements Serializable {
	/**
	 * Fixed stream version; changing it breaks reading instances serialized under the old value.
	 */
	private static final long serialVersionUID = -6905750804339555516L;

	private String bankCode = null;// 银行代码
	private String bankName = null;// 银行名称
	private String cardNo = null;// 卡号
	private String epayCode = null;// 快捷支付银行代码
	private String bdBankCode = null;

	public String getBdBankCode() {
		return bdBankCode;
	}

	/**
	 * Accepts any value including null; nothing ties it to bankCode or epayCode.
	 */
	public void setBdBankCode(String bdBankCode) {
		this.bdBankCode = bdBankCode;
	}

	/**
	 * Plain int with default 0; no values are interpreted or range-checked in this class.
	 */
	private int epayStatus;
	private String epayUpdateMsg;
	private String reservedPhone = null;// 预留手机号
	/**
	 * Both limits start null; each setter stores the given AccountLimit by reference, so mutating
	 * that object afterwards changes what the getter returns.
	 */
	private AccountLimit withdrawLimit = null;
	private AccountLimit rechargeLimit = null;

	
	public int getEpayStatus() {
		return epayStatus;
	}

	public void setEpayStatus(int epayStatus) {
		this.epayStatus = epayStatus;
	}

	public String getEpayUpdateMsg() {
		return epayUpdateMsg;
	}

	public void setEpayUpdateMsg(String epayUpdateMsg) {
		this.epayUpdateMsg = epayUpdateMsg;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public void setEpayCode(String epayCode) {
		this.epayCode = epayCode;
	}

	public void setReservedPhone(String reservedPhone) {
		this.reservedPhone = reservedPhone;
	}

	public void setWithdrawLimit(AccountLimit withdrawLimit) {
		this.withdrawLimit = withdrawLimit;
	}

	public void setRechargeLimit(AccountLimit rechargeLimit) {
		this.rechargeLimit = rechargeLimit;
	}

	public String getBankCode() {
		return bankCode;
	}

	public String getBankName() {
		return bankName;
	}

	public String getCardNo() {
		return cardNo;
	}

	public String getEpayCode() {
		return epayCode;
	}

	public String getReservedPhone() {
		return reservedPhone;
	}

	public AccountLimit getWithdrawLimit() {
		return withdrawLimit;
	}

	public AccountLimit getRechargeLimit() {
		return rechargeLimit;
	}

}
