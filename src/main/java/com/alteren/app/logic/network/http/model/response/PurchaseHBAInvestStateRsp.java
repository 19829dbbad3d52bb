/*
 * Holds eleven text fields, from product codes and term through trade amount, accept time and
 * expected income to an income date range and a summary. Each accessor reads or writes its field
 * directly.
 */
package com.alteren.app.logic.network.http.model.response;

public class PurchaseHBAInvestStateRsp extends BaseRsp {

	private static final long serialVersionUID = 4337130893331129911L;

	/**
	 * Even tradeAmount and expectedIncome are Strings, so any arithmetic needs a parse by the
	 * caller. prdTerm and prdTermUnit are separate, so a term such as 3 only has meaning when read
	 * together with its unit text.
	 */
	private String trdPrdCode = null,prdCode = null,prdTerm = null,prdName = null,prdTermUnit = null,
			tradeAmount = null,trdAcceptTime = null,expectedIncome = null,incomeDateStr = null,incomeEndDateStr = null,summary = null;

	public String getTrdPrdCode() {
		return trdPrdCode;
	}

	public void setTrdPrdCode(String trdPrdCode) {
		this.trdPrdCode = trdPrdCode;
	}

	/**
	 * prdCode is kept beside trdPrdCode as a separate value; neither is derived from the other.
	 */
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

	public String getPrdName() {
		return prdName;
	}

	public void setPrdName(String prdName) {
		this.prdName = prdName;
	}

	public String getPrdTermUnit() {
		return prdTermUnit;
	}

	public void setPrdTermUnit(String prdTermUnit) {
		this.prdTermUnit = prdTermUnit;
	}

	public String getTradeAmount() {
		return tradeAmount;
	}

	public void setTradeAmount(String tradeAmount) {
		this.tradeAmount = tradeAmount;
	}

	public String getTrdAcceptTime() {
		return trdAcceptTime;
	}

	public void setTrdAcceptTime(String trdAcceptTime) {
		this.trdAcceptTime = trdAcceptTime;
	}

	public String getExpectedIncome() {
		return expectedIncome;
	}

	public void setExpectedIncome(String expectedIncome) {
		this.expectedIncome = expectedIncome;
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

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}
	
	

}
