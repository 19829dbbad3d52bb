/*
 * Serializable values for one money-fund holding: a date description, the valid and minimum
 * amounts, the bank and card it is tied to, and a minimum holding amount. The fields are plain
 * properties with no checks, so negative amounts, or a minimum above the valid amount, are stored
 * unchanged.
 */
package com.alteren.app.logic.model;

import java.io.Serializable;

/**
 * 货币基金持有信息
 */
public class HoldingLimitInfo implements Serializable {
	private String dateDesc = null;//持有日期描述
	/**
	 * The amounts here are double while PurchaseRateInfo keeps its minAmount as float, so copying
	 * between the two narrows the value.
	 */
	private double validAmount = 0;//有效金额
	private double minAmount = 0;//最小起投金额
	private String bankCode = null;//银行代号
	private String bankName = null;//银行名称
	private String cardNo = null;//卡号
	private double minHoldAmount = 0;//最小持有金额

	public String getDateDesc() {
		return dateDesc;
	}
	public void setDateDesc(String dateDesc) {
		this.dateDesc = dateDesc;
	}
	public double getValidAmount() {
		return validAmount;
	}
	public void setValidAmount(double validAmount) {
		this.validAmount = validAmount;
	}
	public double getMinAmount() {
		return minAmount;
	}
	public void setMinAmount(double minAmount) {
		this.minAmount = minAmount;
	}
	public String getBankCode() {
		return bankCode;
	}
	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}
	public String getBankName() {
		return bankName;
	}
	public void setBankName(String bankName) {
		this.bankName = bankName;
	}
	public String getCardNo() {
		return cardNo;
	}
	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}
	public double getMinHoldAmount() {
		return minHoldAmount;
	}
	public void setMinHoldAmount(double minHoldAmount) {
		this.minHoldAmount = minHoldAmount;
	}
}
