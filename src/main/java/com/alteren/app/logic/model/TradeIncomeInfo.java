/*
 * Carries one trade's display values as strings, and its getters and setters pass them through
 * unchanged: product name, amount, acceptance time, expected income, and income start and end
 * dates.
 */
package com.alteren.app.logic.model;

import java.io.Serializable;

public class TradeIncomeInfo implements Serializable {

	/**
	 * Serialization version for this class, checked when instances are read back.
	 */
	private static final long serialVersionUID = 6828567507299234011L;
	
	private String prdName = null;//产品名称
	
	/**
	 * Amounts are kept as text, so no rounding or number formatting happens here; the field is
	 * null until set.
	 */
	private String tradeAmount = null;//交易金额
	
	private String trdAcceptTime = null;//交易时间
	
	private String expectedIncome = null;//预期收益
	
	/**
	 * Start and end dates are separate strings; nothing checks that the end falls after the start.
	 */
	private String incomeDateStr = null;//起息时间
	
	private String incomeEndDateStr = null;//止息时间
	/**
	 * 构造器
	 */
	public TradeIncomeInfo() {
	}

	public String getPrdName() {
		return prdName;
	}

	public void setPrdName(String prdName) {
		this.prdName = prdName;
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


}
