/*
 * Groups one set of investment capital and earnings figures as doubles, each starting at 0 and
 * changed only through its own setter. No value is derived from another; totalAmount, for example,
 * is never computed from capital plus earnings, so whoever fills it keeps the figures consistent.
 */
package com.alteren.app.logic.model;

import java.io.Serializable;

/**
 * 投资摘要
 * 
 */
public class InvestCapitalSummary implements Serializable {
	/**
	 * Fixed stream version; changing it breaks reading older serialized instances.
	 */
	private static final long serialVersionUID = -7747404615296394360L;

	private double investCapital = 0;
	private double holdCapital = 0;//持有资金
	private double applyCapital = 0;//申请资金
	/**
	 * Kept apart from dueCapital and dueEarnings; setting either of those leaves this value
	 * unchanged.
	 */
	private double dueAmount = 0;
	private double dueCapital = 0;//待收本金额
	private double dueEarnings = 0;
	private double harvestEarnings = 0;
	private double totalAmount = 0;

	public double getInvestCapital() {
		return investCapital;
	}

	public void setInvestCapital(double investCapital) {
		this.investCapital = investCapital;
	}

	public double getHoldCapital() {
		return holdCapital;
	}

	public void setHoldCapital(double holdCapital) {
		this.holdCapital = holdCapital;
	}

	public double getApplyCapital() {
		return applyCapital;
	}

	public void setApplyCapital(double applyCapital) {
		this.applyCapital = applyCapital;
	}

	public double getDueAmount() {
		return dueAmount;
	}

	public void setDueAmount(double dueAmount) {
		this.dueAmount = dueAmount;
	}

	public double getDueCapital() {
		return dueCapital;
	}

	public void setDueCapital(double dueCapital) {
		this.dueCapital = dueCapital;
	}

	public double getDueEarnings() {
		return dueEarnings;
	}

	public void setDueEarnings(double dueEarnings) {
		this.dueEarnings = dueEarnings;
	}

	public double getHarvestEarnings() {
		return harvestEarnings;
	}

	public void setHarvestEarnings(double harvestEarnings) {
		this.harvestEarnings = harvestEarnings;
	}

	public double getTotalAmount() {
		return totalAmount;
	}

	/**
	 * Overwrites the stored total and recalculates none of the other fields.
	 */
	public void setTotalAmount(double totalAmount) {
		this.totalAmount = totalAmount;
	}
}
