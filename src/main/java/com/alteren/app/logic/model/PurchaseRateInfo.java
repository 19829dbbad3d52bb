/*
 * Values shown before a fund purchase: the effective time, the current and original subscription
 * rates, a fee, the minimum amount, the paying bank and card, a limit description and a risk flag.
 * Instances are Serializable but declare no serialVersionUID. Java therefore derives one from the
 * class shape, so adding or changing members changes it.
 */
package com.alteren.app.logic.model;

import java.io.Serializable;

public class PurchaseRateInfo implements Serializable {

	private String effectiveTimeDesc = null;//生效时间描述
	/**
	 * A double initialised from a float literal; 0.0f widens to exactly 0.0, so the default is
	 * unaffected. As a percentage, a stored 0.6 means 0.6 percent, not 60 percent.
	 */
	private double purchaseRates = 0.0f;//申购费率（百分比）
	private double originalRates = 0.0f;//原始申购费率
	private float procedureFee = 0.0f;//手续费（百分比）
	private float minAmount = 0.0f;//最小起投金额
	private String bankCode = null;//银行代号
	private String bankName = null;//银行名称
	private String cardNo = null;//卡号
	private String  limitAmountDesc = null;//购买限额描述
	private boolean haveRisk = false;


	
	public String getEffectiveTimeDesc() {
		return effectiveTimeDesc;
	}
	public void setEffectiveTimeDesc(String effectiveTimeDesc) {
		this.effectiveTimeDesc = effectiveTimeDesc;
	}
	public double getPurchaseRates() {
		return purchaseRates;
	}
	public void setPurchaseRates(double purchaseRates) {
		this.purchaseRates = purchaseRates;
	}
	public double getOriginalRates() {
		return originalRates;
	}
	public void setOriginalRates(double originalRates) {
		this.originalRates = originalRates;
	}
	public float getProcedureFee() {
		return procedureFee;
	}
	public void setProcedureFee(float procedureFee) {
		this.procedureFee = procedureFee;
	}
	public float getMinAmount() {
		return minAmount;
	}
	public void setMinAmount(float minAmount) {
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
	public String getLimitAmountDesc() {
		return limitAmountDesc;
	}
	public void setLimitAmountDesc(String limitAmountDesc) {
		this.limitAmountDesc = limitAmountDesc;
	}
	public boolean isHaveRisk() {
		return haveRisk;
	}
	public void setHaveRisk(boolean haveRisk) {
		this.haveRisk = haveRisk;
	}


}
