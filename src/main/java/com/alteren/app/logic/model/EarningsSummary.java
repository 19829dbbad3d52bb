/*
 * Holds three float earnings figures that start at zero and are read and written only through
 * getters and setters.
 */
package com.alteren.app.logic.model;

import java.io.Serializable;

/**
 * 收益摘要
 * 
 */
public class EarningsSummary implements Serializable {
	private static final long serialVersionUID = -3263918541961684526L;
	/**
	 * As floats these hold about seven significant digits: 123456.78f is stored as 123456.78125,
	 * because neighbouring floats near that size are 1/128 apart.
	 */
	private float totalAmount;
	private float yesterdayEarnings;
	private float accruedEarnings;

	/**
	 * Sets each figure to 0, the value Java would assign anyway, so a new summary reads all zeros.
	 */
	public EarningsSummary() {
		this.totalAmount = 0;
		this.yesterdayEarnings = 0;
		this.accruedEarnings = 0;
	}

	public float getTotalAmount() {
		return totalAmount;
	}

	public void setTotalAmount(float totalAmount) {
		this.totalAmount = totalAmount;
	}

	public float getYesterdayEarnings() {
		return yesterdayEarnings;
	}

	public void setYesterdayEarnings(float yesterdayEarnings) {
		this.yesterdayEarnings = yesterdayEarnings;
	}

	public float getAccruedEarnings() {
		return accruedEarnings;
	}

	public void setAccruedEarnings(float accruedEarnings) {
		this.accruedEarnings = accruedEarnings;
	}
}
