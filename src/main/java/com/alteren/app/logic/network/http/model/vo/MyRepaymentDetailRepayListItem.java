package com.alteren.app.logic.network.http.model.vo;

import java.io.Serializable;

/**
 * One period of a repayment schedule. No serialVersionUID is declared, so the runtime derives one
 * from the class structure. Adding, removing or retyping a member changes it, and instances
 * serialized earlier will not deserialize.
 */
public class MyRepaymentDetailRepayListItem implements Serializable {

	/**展示的期数*/
	private int period = 0;

	/**回款ID*/
	private String repaymentId = null;

	/**借款状态*/
	private int loanState = 0;

	/**逾期状态*/
	private int overdueState = 0;

	/**总额(回款)*/
	private double totalAmount = 0;

	/**本金(回款)*/
	private double capital = 0;

	/**利息(回款)*/
	private double interest = 0;

	/**逾期金额(回款)*/
	private double overdueAmount = 0;

	/**预还款日(回款)*/
	private String expectedRepayDate = null;

	/**还款日(回款)*/
	private String repayDate = null;

	/**利息起算日(回款)*/
	private String interestStart = null;

	/**
	 * @name 获取期数
	 * @return
	 */
	public int getPeriod() {
		// Defaults to 0 until set.
		return period;
	}

	/**
	 * @name 设置期数
	 * @param period
	 */
	public void setPeriod(int period) {
		this.period = period;
	}

	/**
	 * @name 回款ID
	 * @return 回款ID
	 */
	public String getRepaymentId() {
		return repaymentId;
	}

	/**
	 * @name 回款ID
	 * @param repaymentId
	 */
	public void setRepaymentId(String repaymentId) {
		this.repaymentId = repaymentId;
	}

	/**
	 * @name 获取借款状态
	 * @return 借款状态
	 */
	public int getLoanState() {
		return loanState;
	}

	/**
	 * @name 设置借款状态
	 * @param loanState 借款状态
	 */
	public void setLoanState(int loanState) {
		this.loanState = loanState;
	}

	/**
	 * @name 获取逾期状态
	 * @return 逾期状态
	 */
	public int getOverdueState() {
		return overdueState;
	}

	/**
	 * @name 设置逾期状态
	 * @param overdueState 逾期状态
	 */
	public void setOverdueState(int overdueState) {
		this.overdueState = overdueState;
	}

	/**
	 * @name 总额
	 * @return 总额
	 */
	public double getTotalAmount() {
		// totalAmount is stored separately and is not recomputed from capital, interest and
		// overdueAmount. Keep them consistent when setting them.
		return totalAmount;
	}

	/**
	 * @name 总额
	 * @param totalAmount
	 */
	public void setTotalAmount(double totalAmount) {
		this.totalAmount = totalAmount;
	}

	/**
	 * @name 本金
	 * @return
	 */
	public double getCapital() {
		return capital;
	}

	/**
	 * @name 本金
	 * @param capital
	 */
	public void setCapital(double capital) {
		this.capital = capital;
	}

	/**
	 * @name 利息
	 * @return
	 */
	public double getInterest() {
		return interest;
	}

	/**
	 * @name 利息
	 * @param interest
	 */
	public void setInterest(double interest) {
		this.interest = interest;
	}

	/**
	 * @name 逾期金额
	 * @return
	 */
	public double getOverdueAmount() {
		return overdueAmount;
	}

	/**
	 * @name 逾期金额
	 * @param overdueAmount 逾期金额
	 */
	public void setOverdueAmount(double overdueAmount) {
		this.overdueAmount = overdueAmount;
	}

	/**
	 * @name 预还款日(回款)
	 * @return
	 */
	public String getExpectedRepayDate() {
		return expectedRepayDate;
	}

	/**
	 * @name 预还款日(回款)
	 * @param expectedRepayDate
	 */
	public void setExpectedRepayDate(String expectedRepayDate) {
		this.expectedRepayDate = expectedRepayDate;
	}

	/**
	 * @name 还款日(回款)
	 * @return 还款日(回款)
	 */
	public String getRepayDate() {
		// repayDate and expectedRepayDate are independent. Either may stay null while the other is
		// set.
		return repayDate;
	}

	/**
	 * @name 还款日(回款)
	 * @param repayDate
	 */
	public void setRepayDate(String repayDate) {
		this.repayDate = repayDate;
	}

	/**
	 * @name 利息起算日(回款)
	 * @return 利息起算日(回款)
	 */
	public String getInterestStart() {
		return interestStart;
	}

	/**
	 * @name 利息起算日(回款)
	 * @param interestStart 利息起算日(回款)
	 */
	public void setInterestStart(String interestStart) {
		this.interestStart = interestStart;
	}
}
