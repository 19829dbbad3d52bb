/*
 * Holds the bank-account details shown for one user: real name, ID number, bank code, card number,
 * bank name and short name, order number, a token, an auth flag, payment codes, the reserved
 * phone, and per-transaction and daily limits. A boolean selected flag is kept alongside this
 * data. Each field has a plain getter and setter with no checks.
 */
package com.alteren.app.logic.model;

import java.io.Serializable;

/**
 * 
 * 类描述：个人银行账户页面信息
 *
 */
public class UserAccount implements Serializable {
	private static final long serialVersionUID = -1807931289152678288L;
	
	private String realName = null;//真实姓名
	private String certiCode = null;//证件号码
	private String bankCode = null;//银行代码
	private String bankNo = null;//银行卡号
	private String bankName = null;//银行名称
	private String orderNo = null;//订单号
	/**
	 * Token is held as a plain string with no expiry or format handling in this class.
	 */
	private String token = null;
	private String authFlag = null;//认证标志
	private String epayCode = null;
	private String bankShortName = null;
	/**
	 * Two bank codes are kept: bankCode and epayBankCode are set separately and neither is derived
	 * from the other.
	 */
	private String epayBankCode = null;
	
	/**
	 * Limits are split into number and unit strings, one pair per transaction and one per day;
	 * both halves of a pair must be read to show a limit.
	 */
	private String timeAmountNumber = null;
	private String timeAmountUnit = null;
	private String dailyAmountNumber = null;
	private String dailyAmountUnit = null;
	
	/**
	 * Starts false; the getter is named isSelected and the setter setSelected, following the
	 * JavaBean boolean form rather than the field name.
	 */
	private boolean isSelected = false;
	
	private String reservedPhone = null;//预留手机号码
	
    public String getTimeAmountNumber() {
		return timeAmountNumber;
	}
    
	public void setTimeAmountNumber(String timeAmountNumber) {
		this.timeAmountNumber = timeAmountNumber;
	}

	public String getTimeAmountUnit() {
		return timeAmountUnit;
	}

	public void setTimeAmountUnit(String timeAmountUnit) {
		this.timeAmountUnit = timeAmountUnit;
	}

	public String getDailyAmountNumber() {
		return dailyAmountNumber;
	}

	public void setDailyAmountNumber(String dailyAmountNumber) {
		this.dailyAmountNumber = dailyAmountNumber;
	}

	public String getDailyAmountUnit() {
		return dailyAmountUnit;
	}

	public void setDailyAmountUnit(String dailyAmountUnit) {
		this.dailyAmountUnit = dailyAmountUnit;
	}

	public String getRealName() {
		return realName;
	}
	public void setRealName(String realName) {
		this.realName = realName;
	}
	public String getCertiCode() {
		return certiCode;
	}
	public void setCertiCode(String certiCode) {
		this.certiCode = certiCode;
	}
	public String getBankCode() {
		return bankCode;
	}
	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}
	public String getBankNo() {
		return bankNo;
	}
	public void setBankNo(String bankNo) {
		this.bankNo = bankNo;
	}
	public String getBankName() {
		return bankName;
	}
	public void setBankName(String bankName) {
		this.bankName = bankName;
	}
	public String getOrderNo() {
		return orderNo;
	}
	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
	public String getToken() {
		return token;
	}
	public void setToken(String token) {
		this.token = token;
	}
	public String getAuthFlag() {
		return authFlag;
	}
	public void setAuthFlag(String authFlag) {
		this.authFlag = authFlag;
	}
	public String getEpayCode() {
		return epayCode;
	}
	public void setEpayCode(String epayCode) {
		this.epayCode = epayCode;
	}
	public String getBankShortName() {
		return bankShortName;
	}
	public void setBankShortName(String bankShortName) {
		this.bankShortName = bankShortName;
	}
	public String getEpayBankCode() {
		return epayBankCode;
	}
	public void setEpayBankCode(String epayBankCode) {
		this.epayBankCode = epayBankCode;
	}
	public boolean isSelected() {
		return isSelected;
	}
	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}
	public String getReservedPhone() {
		return reservedPhone;
	}
	public void setReservedPhone(String reservedPhone) {
		this.reservedPhone = reservedPhone;
	}
}
