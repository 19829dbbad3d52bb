/*
 * Describes the recharge limits of one bank card: its identifiers and name, per-transaction and
 * per-day limits kept as text with separate unit strings, the selectable amounts, a payment code
 * and the reserved phone number. All fields are plain values with straight getters and setters and
 * no validation.
 */
package com.alteren.app.logic.model;

import java.io.Serializable;

/**
 * 
 * 类描述：充值-->银行卡限额
 *
 */
public class BankLimitInfo implements Serializable {
	private static final long serialVersionUID = 2350476169609229563L;
	
	private String bankCode = null;
	private String bankAccount = null;
	private String bankName = null;
	/**
	 * Amount and unit are split: this text pairs with singleUnit, and the daily limit pairs with
	 * singleDayUnit, so any display or comparison must read both fields of a pair.
	 */
	private String singleLimitAmount = null;
	private String singleDayLimitAmount = null;
	private String singleUnit = null;
	private String singleDayUnit = null;
	private String limitAmount = null;//银行卡可选择充值金额
	private String epayCode = null;//支付代号
	//实际充值的浮点数
	private double rechargeLimitAmount = -1;
	/**
	 * Text form of the amount, kept apart from the double; setting one does not update the other,
	 * so callers must keep the two in step.
	 */
	private String rechargeLimitAmountStr = null;
	
	//银行卡预留手机号码
	private String reservedPhone = null;
	
	public String getBankCode() {
		return bankCode;
	}
	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}
	public String getBankAccount() {
		return bankAccount;
	}
	public void setBankAccount(String bankAccount) {
		this.bankAccount = bankAccount;
	}
	public String getBankName() {
		return bankName;
	}
	public void setBankName(String bankName) {
		this.bankName = bankName;
	}
	public String getSingleUnit() {
		return singleUnit;
	}
	public void setSingleUnit(String singleUnit) {
		this.singleUnit = singleUnit;
	}
	public String getSingleDayUnit() {
		return singleDayUnit;
	}
	public void setSingleDayUnit(String singleDayUnit) {
		this.singleDayUnit = singleDayUnit;
	}
	public String getSingleLimitAmount() {
		return singleLimitAmount;
	}
	public void setSingleLimitAmount(String singleLimitAmount) {
		this.singleLimitAmount = singleLimitAmount;
	}
	public String getSingleDayLimitAmount() {
		
		return singleDayLimitAmount;
	}
	public void setSingleDayLimitAmount(String singleDayLimitAmount) {
		this.singleDayLimitAmount = singleDayLimitAmount;
	}
	public String getLimitAmount() {
		return limitAmount;
	}
	public void setLimitAmount(String limitAmount) {
		this.limitAmount = limitAmount;
	}
	public String getEpayCode() {
		return epayCode;
	}
	public void setEpayCode(String epayCode) {
		this.epayCode = epayCode;
	}
	
	public double getRechargeLimitAmount() {
		return rechargeLimitAmount;
	}
	public void setRechargeLimitAmount(double rechargeLimitAmount) {
		this.rechargeLimitAmount = rechargeLimitAmount;
	}
	public String getRechargeLimitAmountStr() {
		return rechargeLimitAmountStr;
	}
	public void setRechargeLimitAmountStr(String rechargeLimitAmountStr) {
		this.rechargeLimitAmountStr = rechargeLimitAmountStr;
	}
	public String getReservedPhone() {
		return reservedPhone;
	}
	public void setReservedPhone(String reservedPhone) {
		this.reservedPhone = reservedPhone;
	}
}
