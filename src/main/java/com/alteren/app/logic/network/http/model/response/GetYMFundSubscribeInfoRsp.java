/*
 * Holds the figures shown before a fund subscription: purchase and original rates, a procedure
 * fee, a minimum amount, the paying bank card, a limit description and a risk flag. Every field is
 * a plain settable value with a zero, null or false default. None is computed from another.
 */
package com.alteren.app.logic.network.http.model.response;

public class GetYMFundSubscribeInfoRsp extends BaseRsp {
	private String effectiveTimeDesc = null;// 收益统计描述
	/**
	 * The two rates are doubles, while procedureFee and minAmount are floats. A float keeps only
	 * about seven significant decimal digits.
	 */
	private double purchaseRates = 0.0;
	private double originalRates = 0.0;
	private float procedureFee = 0;
	private float minAmount = 0;
	/**
	 * This field and the two after it describe the paying card. They are independent fields, so
	 * nothing here keeps them consistent with each other.
	 */
	private String bankCode = null;
	private String bankName = null;
	private String cardNo = null;
	/**
	 * Is descriptive text, not a number, so no limit is enforced from it here.
	 */
	private String limitAmountDesc = null;

	/**
	 * Defaults to false, which reads as no risk if the value is never set.
	 */
	private boolean haveRisk = false;// 风险标识(有风险true/无风险false)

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
