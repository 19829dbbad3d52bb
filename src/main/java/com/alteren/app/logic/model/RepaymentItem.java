/*
 * Describes one period of a repayment schedule: period number, repayment id, loan and overdue
 * state codes, money amounts for total, capital, interest and overdue, and expected repay, actual
 * repay and interest-start dates as strings. All fields are plain mutable values with no
 * derivation; totalAmount is never summed from capital and interest.
 */
package com.alteren.app.logic.model;

import java.io.Serializable;

/**
 * 还款信息条目
 */
public class RepaymentItem implements Serializable {

	/**
	 * No serialVersionUID is declared, so Java derives one from the class structure, and any
	 * change to its fields alters that value and prevents reading previously serialized instances.
	 */
	private int period = 0;
	private String repaymentId = null;
	/**
	 * Both state codes are plain ints starting at 0; this class assigns no meaning to any value.
	 */
	private int loanState = 0;
	private int overdueState = 0;
	private double totalAmount = 0;// 总还款额

	private double capital = 0;// 本金
	private double interest = 0;// 利息
	/**
	 * Separate from totalAmount; setting it does not add to the total.
	 */
	private double overdueAmount = 0;// 逾期还款额

	private String expectedRepayDate = null;// 预计还款日期
	/**
	 * Null until set, independently of expectedRepayDate.
	 */
	private String repayDate = null;// 实际还款日期
	/**
	 * Unlike the two dates above, this one has no descriptive comment, but it is stored and
	 * returned the same way.
	 */
	private String interestStart= null;

	
	public int getPeriod() {
		return period;
	}

	public void setPeriod(int period) {
		this.period = period;
	}

	public String getRepaymentId() {
		return repaymentId;
	}

	public void setRepaymentId(String repaymentId) {
		this.repaymentId = repaymentId;
	}

	public int getLoanState() {
		return loanState;
	}

	public void setLoanState(int loanState) {
		this.loanState = loanState;
	}

	public int getOverdueState() {
		return overdueState;
	}

	public void setOverdueState(int overdueState) {
		this.overdueState = overdueState;
	}

	public double getTotalAmount() {
		return totalAmount;
	}

	public void setTotalAmount(double totalAmount) {
		this.totalAmount = totalAmount;
	}

	public double getCapital() {
		return capital;
	}

	public void setCapital(double capital) {
		this.capital = capital;
	}

	public double getInterest() {
		return interest;
	}

	public void setInterest(double interest) {
		this.interest = interest;
	}

	public double getOverdueAmount() {
		return overdueAmount;
	}

	public void setOverdueAmount(double overdueAmount) {
		this.overdueAmount = overdueAmount;
	}

	public String getExpectedRepayDate() {
		return expectedRepayDate;
	}

	public void setExpectedRepayDate(String expectedRepayDate) {
		this.expectedRepayDate = expectedRepayDate;
	}

	public String getRepayDate() {
		return repayDate;
	}

	public void setRepayDate(String repayDate) {
		this.repayDate = repayDate;
	}

	public String getInterestStart() {
		return interestStart;
	}

	public void setInterestStart(String interestStart) {
		this.interestStart = interestStart;
	}

}
