/*
 * Holds one product summary: name, expected capital, earnings and amount, pay type, next income
 * and its date, and periods. All are strings that pass through their getters and setters
 * unchanged.
 */
package com.alteren.app.logic.network.http.model.vo;

import java.io.Serializable;

/**
 * There is no explicit constructor, so the default one leaves every field null until its setter
 * runs.
 */
public class HoldingOverviewProduct implements Serializable {
	/**
	 * serialVersionUID is fixed at 1, so serialized instances stay readable across changes that
	 * keep field names and types.
	 */
	private static final long serialVersionUID = 1L;

	private String productName ;
	
	private String expectCapital ;
	
	private String expectEarnings ;
	
	private String payType ;
	
	private String nextIncome ;
	
	/**
	 * periods is a string, not an int, so any count it holds must be parsed before arithmetic.
	 */
	private String periods ;
	
	private String expectAmount ;
	
	private String nextIncomeDate ;

	
	
	/** productName **/
	public String getProductName() {
		return productName;
	}
	public void setProductName(String productName) {
		this.productName = productName;
	}
	
	/** expectCapital **/
	public String getExpectCapital() {
		return expectCapital;
	}
	public void setExpectCapital(String expectCapital) {
		this.expectCapital = expectCapital;
	}
	
	/** expectEarnings **/
	public String getExpectEarnings() {
		return expectEarnings;
	}
	public void setExpectEarnings(String expectEarnings) {
		this.expectEarnings = expectEarnings;
	}
	
	/** payType **/
	public String getPayType() {
		return payType;
	}
	public void setPayType(String payType) {
		this.payType = payType;
	}
	
	/** nextIncome **/
	public String getNextIncome() {
		return nextIncome;
	}
	public void setNextIncome(String nextIncome) {
		this.nextIncome = nextIncome;
	}
	
	/** periods **/
	public String getPeriods() {
		return periods;
	}
	public void setPeriods(String periods) {
		this.periods = periods;
	}
	
	/** expectAmount **/
	public String getExpectAmount() {
		return expectAmount;
	}
	public void setExpectAmount(String expectAmount) {
		this.expectAmount = expectAmount;
	}
	
	/** nextIncomeDate **/
	public String getNextIncomeDate() {
		return nextIncomeDate;
	}
	public void setNextIncomeDate(String nextIncomeDate) {
		this.nextIncomeDate = nextIncomeDate;
	}
	
}
