/*
 * Holds the inputs for an income detail calculation: product, amount, start date, term, rate and
 * interest type.
 */
package com.alteren.app.logic.network.http.model.request;

public class GetCalcIncomeDetailReq extends BaseReq {
	private String productId = null;
	/**
	 * A double amount, 0 until set.
	 */
	private double investAmount = 0;
	private String startDate = null;//起息日
	private int limitTime = 0;
	/**
	 * A float rate, while the amount above is a double.
	 */
	private float interestRate = 0;
	/**
	 * An int type that defaults to 0.
	 */
	private int interestType = 0;
	
	public String getProductId() {
		return productId;
	}
	public void setProductId(String productId) {
		this.productId = productId;
	}
	public double getInvestAmount() {
		return investAmount;
	}
	public void setInvestAmount(double investAmount) {
		this.investAmount = investAmount;
	}
	public String getStartDate() {
		return startDate;
	}
	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}
	public int getLimitTime() {
		return limitTime;
	}
	public void setLimitTime(int limitTime) {
		this.limitTime = limitTime;
	}
	public float getInterestRate() {
		return interestRate;
	}
	public void setInterestRate(float interestRate) {
		this.interestRate = interestRate;
	}
	public int getInterestType() {
		return interestType;
	}
	public void setInterestType(int interestType) {
		this.interestType = interestType;
	}
}
