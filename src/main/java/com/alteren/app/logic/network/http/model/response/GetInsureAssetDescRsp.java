/*
 * Holds three double amounts for insurance assets: the total, yesterday's earnings and accrued
 * earnings, each starting at 0 with a plain getter and setter.
 */
package com.alteren.app.logic.network.http.model.response;

/**
 * 保险资产简述
 */
public class GetInsureAssetDescRsp extends BaseRsp{
	
	/**
	 * 	总金额
	 */
	private double totalAmount = 0;

	/**
	 * 	昨日收益
	 */
	private double yesterdayEarnings = 0;

	/**
	 * 	累计收益
	 */
	private double accruedEarnings = 0;

	/**
	 * A 0 here can mean either an unset value or a real zero balance, since both read the same.
	 */
	public double getTotalAmount() {
		return totalAmount;
	}

	public void setTotalAmount(double totalAmount) {
		this.totalAmount = totalAmount;
	}

	public double getYesterdayEarnings() {
		return yesterdayEarnings;
	}

	public void setYesterdayEarnings(double yesterdayEarnings) {
		this.yesterdayEarnings = yesterdayEarnings;
	}

	public double getAccruedEarnings() {
		return accruedEarnings;
	}

	public void setAccruedEarnings(double accruedEarnings) {
		this.accruedEarnings = accruedEarnings;
	}
	
}
