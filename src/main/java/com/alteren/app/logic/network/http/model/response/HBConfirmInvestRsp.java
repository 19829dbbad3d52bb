/*
 * Holds the result of an investment confirmation: a serial number, two product codes, the term
 * with its unit, the traded amount and two income date strings. All fields are plain settable
 * values that start as null.
 */
package com.alteren.app.logic.network.http.model.response;

public class HBConfirmInvestRsp extends BaseRsp {

	/**
	 * Keeps the serialized form stable across field changes under Java serialization.
	 */
	private static final long serialVersionUID = 6217771831299750439L;
	private String serialNum = null;
	private String trdPrdCode = null;
	private String prdCode = null;
	/**
	 * The term and its unit are separate strings. A duration needs both fields, and neither is
	 * parsed here.
	 */
	private String prdTerm = null;
	private String prdTermUnit = null;
	/**
	 * Is a boxed Double so that a missing amount stays null rather than 0.0. Assigning it to a
	 * primitive double while it is null throws NullPointerException.
	 */
	private Double tradeAmount = null;
	/**
	 * Both income dates are kept as preformatted text. No ordering between start and end is
	 * checked here.
	 */
	private String incomeDateStr = null;
	private String incomeEndDateStr = null;
	
	public String getSerialNum() {
		return serialNum;
	}
	public void setSerialNum(String serialNum) {
		this.serialNum = serialNum;
	}
	public String getTrdPrdCode() {
		return trdPrdCode;
	}
	public void setTrdPrdCode(String trdPrdCode) {
		this.trdPrdCode = trdPrdCode;
	}
	public String getPrdCode() {
		return prdCode;
	}
	public void setPrdCode(String prdCode) {
		this.prdCode = prdCode;
	}
	public String getPrdTerm() {
		return prdTerm;
	}
	public void setPrdTerm(String prdTerm) {
		this.prdTerm = prdTerm;
	}
	public String getPrdTermUnit() {
		return prdTermUnit;
	}
	public void setPrdTermUnit(String prdTermUnit) {
		this.prdTermUnit = prdTermUnit;
	}
	public Double getTradeAmount() {
		return tradeAmount;
	}
	public void setTradeAmount(Double tradeAmount) {
		this.tradeAmount = tradeAmount;
	}
	public String getIncomeDateStr() {
		return incomeDateStr;
	}
	public void setIncomeDateStr(String incomeDateStr) {
		this.incomeDateStr = incomeDateStr;
	}
	public String getIncomeEndDateStr() {
		return incomeEndDateStr;
	}
	public void setIncomeEndDateStr(String incomeEndDateStr) {
		this.incomeEndDateStr = incomeEndDateStr;
	}
	
}
