/*
 * Serializable row of monthly referral statistics: a month label, counts of registered, bound and
 * first-investing users, and invested and reward amounts. It is a plain holder; the counts and
 * sums come from callers and are not totalled or compared here.
 */
package com.alteren.app.logic.model;

import java.io.Serializable;

/**
 * 月度推荐统计信息
 * 
 * 
 */
public class MonthlyStats implements Serializable {
	private static final long serialVersionUID = 2797289045904274833L;

	//月份
	private String month = null;
	
	//注册用户数
	private int regUserNum = 0;

	//绑定用户数
	private int bindUserNum = 0;

	/**
	 * Count of users with a first investment in the month; an int that starts at 0.
	 */
	private int firsetInvestNum = 0;

	/**
	 * The invested and reward sums are doubles starting at 0.00; the format of the month string is
	 * left to callers.
	 */
	private double investAmount = 0.00;

	private double rewardAmount = 0.00;

	public String getMonth() {
		return month;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	public int getRegUserNum() {
		return regUserNum;
	}

	public void setRegUserNum(int regUserNum) {
		this.regUserNum = regUserNum;
	}

	public int getBindUserNum() {
		return bindUserNum;
	}

	public void setBindUserNum(int bindUserNum) {
		this.bindUserNum = bindUserNum;
	}

	public int getFirsetInvestNum() {
		return firsetInvestNum;
	}

	public void setFirsetInvestNum(int firsetInvestNum) {
		this.firsetInvestNum = firsetInvestNum;
	}

	public double getInvestAmount() {
		return investAmount;
	}

	public void setInvestAmount(double investAmount) {
		this.investAmount = investAmount;
	}

	public double getRewardAmount() {
		return rewardAmount;
	}

	public void setRewardAmount(double rewardAmount) {
		this.rewardAmount = rewardAmount;
	}


}
