/*
 * Keeps counts of award kinds plus one money amount as a plain serializable holder, with a getter
 * and setter per field. Six totals are ints while the red envelope total is a double, so only that
 * one can carry a fractional amount.
 */
package com.alteren.app.logic.model;

import java.io.Serializable;

/**
 * 奖励汇总
 * 
 *
 */
public class AwardSummary implements Serializable{
	private static final long serialVersionUID = 6433605580022380579L;
	/**
	 * Every count starts at zero, and no setter rejects negatives or overflowing sums; any summing
	 * is left to the caller.
	 */
	private int unknowAwardSum = 0;//未知
	private int alterenCoinSum = 0;//国金币
	private int alterenTicketSum = 0;//理财券
	private int alterenPointSum = 0;//理财点
	private double redEnvelopAmount = 0;//红包
	/**
	 * These two counters share the same existing label, but they are independent fields and
	 * neither setter touches the other.
	 */
	private int propertySum = 0;//实物
	private int realAwardSum = 0;//实物
	
	public AwardSummary() {
	}

	public int getUnknowAwardSum() {
		return unknowAwardSum;
	}

	public void setUnknowAwardSum(int unknowAwardSum) {
		this.unknowAwardSum = unknowAwardSum;
	}

	public int getAlterenCoinSum() {
		return alterenCoinSum;
	}

	public void setAlterenCoinSum(int alterenCoinSum) {
		this.alterenCoinSum = alterenCoinSum;
	}

	public int getAlterenTicketSum() {
		return alterenTicketSum;
	}

	public void setAlterenTicketSum(int alterenTicketSum) {
		this.alterenTicketSum = alterenTicketSum;
	}

	public int getAlterenPointSum() {
		return alterenPointSum;
	}

	public void setAlterenPointSum(int alterenPointSum) {
		this.alterenPointSum = alterenPointSum;
	}

	public double getRedEnvelopAmount() {
		return redEnvelopAmount;
	}

	public void setRedEnvelopAmount(double redEnvelopAmount) {
		this.redEnvelopAmount = redEnvelopAmount;
	}

	public int getPropertySum() {
		return propertySum;
	}

	public void setPropertySum(int propertySum) {
		this.propertySum = propertySum;
	}

	public int getRealAwardSum() {
		return realAwardSum;
	}

	public void setRealAwardSum(int realAwardSum) {
		this.realAwardSum = realAwardSum;
	}
}
