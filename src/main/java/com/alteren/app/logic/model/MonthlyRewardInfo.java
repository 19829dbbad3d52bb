/*
 * Serializable holder for one month's reward figures: the month as text, that month's reward and
 * the total reward as doubles, and a user count, all starting at null or zero and set through
 * plain accessors.
 */
package com.alteren.app.logic.model;

import java.io.Serializable;

public class MonthlyRewardInfo implements Serializable {
	private static final long serialVersionUID = 6471139250385380586L;
	private String currMonth;
	private double monthReward;
	private double totalReward;
	/**
	 * An int, so counts above 2147483647 cannot be held.
	 */
	private int totalUserNum;
	
	public String getCurrMonth() {
		return currMonth;
	}
	public void setCurrMonth(String currMonth) {
		this.currMonth = currMonth;
	}
	public double getMonthReward() {
		return monthReward;
	}
	public void setMonthReward(double monthReward) {
		this.monthReward = monthReward;
	}
	public double getTotalReward() {
		return totalReward;
	}
	public void setTotalReward(double totalReward) {
		this.totalReward = totalReward;
	}
	public int getTotalUserNum() {
		return totalUserNum;
	}
	public void setTotalUserNum(int totalUserNum) {
		this.totalUserNum = totalUserNum;
	}
}
