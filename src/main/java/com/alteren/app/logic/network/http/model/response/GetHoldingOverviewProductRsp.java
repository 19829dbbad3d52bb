/*
 * Holds a summary of one held product as text fields: capital, dates, rate, name, earnings,
 * payment type, next income and periods. Every amount and date is a string, so callers must parse
 * them before doing arithmetic or comparisons. Each getter returns null until its setter has run.
 */
package com.alteren.app.logic.network.http.model.response;

/**
 * 交易以及持仓概览中产品概要，包括预期收益、产品名称、投资金额、下个收益日，总收益等明细
 */
public class GetHoldingOverviewProductRsp extends BaseRsp {
	
	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 5810773276849676426L;
	
	/**
	 * 预期本金
	 */
	private String expectCapital = null;

	/**
	 * investCapital, expireDate, inceptDate and rate carry no description; like the other fields,
	 * they are stored as given and no format is enforced.
	 */
	private String investCapital = null;
	public String getInvestCapital() {
		return investCapital;
	}
	public void setInvestCapital(String investCapital) {
		this.investCapital = investCapital;
	}

	private String expireDate = null;
	public String getExpireDate() {
		return expireDate;
	}
	public void setExpireDate(String expireDate) {
		this.expireDate = expireDate;
	}

	private String inceptDate = null;
	public String getInceptDate() {
		return inceptDate;
	}
	public void setInceptDate(String inceptDate) {
		this.inceptDate = inceptDate;
	}
	
	private String rate = null;
	public String getRate() {
		return rate;
	}
	public void setRate(String rate) {
		this.rate = rate;
	}
	

	/**
	 * 产品名称
	 */
	private String productName = null;
	public String getProductName() {
		return productName;
	}
	public void setProductName(String productName) {
		this.productName = productName;
	}
	
	/**
	 * 预期收益
	 */
	private String expectEarnings = null;
	public String getExpectEarnings() {
		return expectEarnings;
	}
	public void setExpectEarnings(String expectEarnings) {
		this.expectEarnings = expectEarnings;
	}
	
	/**
	 * 付息方式
	 */
	private String payType = null;
	public String getPayType() {
		return payType;
	}
	public void setPayType(String payType) {
		this.payType = payType;
	}
	
	/**
	 * 下一收益
	 */
	private String nextIncome = null;
	public String getNextIncome() {
		return nextIncome;
	}
	public void setNextIncome(String nextIncome) {
		this.nextIncome = nextIncome;
	}
	
	/**
	 * 最大投资期数
	 */
	private String periods = null;
	/**
	 * periods is text as well, so a value such as 12 must be parsed before it can bound a loop or
	 * a count.
	 */
	public String getPeriods() {
		return periods;
	}
	public void setPeriods(String periods) {
		this.periods = periods;
	}
	
	/**
	 * 购买g币
	 */
	private String expectAmount = null;
	public String getExpectAmount() {
		return expectAmount;
	}
	public void setExpectAmount(String expectAmount) {
		this.expectAmount = expectAmount;
	}
	
	/**
	 * 交易下个收益日
	 */
	private String nextIncomeDate = null;
	/**
	 * nextIncomeDate and nextIncome are separate fields; setting one leaves the other unchanged.
	 */
	public String getNextIncomeDate() {
		return nextIncomeDate;
	}
	public void setNextIncomeDate(String nextIncomeDate) {
		this.nextIncomeDate = nextIncomeDate;
	}

}
