/*
 * Serializable holder for an account's asset totals: nine double amounts, each with a plain getter
 * and setter and no checks, so negative, NaN or mutually inconsistent values (for example a
 * totalAmount that does not match its parts) are stored as given. Nothing here computes one field
 * from another; callers fill in every figure.
 */
package com.alteren.app.logic.model;

import java.io.Serializable;

/**
 * <p>资产总额</p>*
 */
public class AssetSummary implements Serializable {
	/**
	 * Fixed serialization id; changing it makes instances serialized under the old id fail to
	 * deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -2150054850111948349L;
	/**
	 * Has no initializer, but as a double field it still starts at 0.0, like the explicitly zeroed
	 * fields below.
	 */
	private double p2pCanUseAsset;//P2P可用余额
	private double totalAmount = 0.0d;//总金额
	private double yesterdayEarnings = 0.0d;//昨日收益
	private double accruedEarnings = 0.0d;//累计盈亏
	private double desirableCapital = 0.0d;//可赎回
	private double canUseAsset = 0.0d;//可用余额
	private double waitEarnings = 0.0d;//待收益
	private double receivedEarnings = 0.0d;//已收收益
	private double receivedCapital = 0.0d;//已收本金

	public double getCanUseAsset() {
		return canUseAsset;
	}

	/**
	 * Stores the value as given; canUseAsset and p2pCanUseAsset are separate fields, so setting
	 * one never updates the other.
	 */
	public void setCanUseAsset(double canUseAsset) {
		this.canUseAsset = canUseAsset;
	}
	public double getP2pCanUseAsset() {
		return p2pCanUseAsset;
	}

	public void setP2pCanUseAsset(double p2pCanUseAsset) {
		this.p2pCanUseAsset = p2pCanUseAsset;
	}
	public double getDesirableCapital() {
		return desirableCapital;
	}

	public void setDesirableCapital(double desirableCapital) {
		this.desirableCapital = desirableCapital;
	}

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

	public double getWaitEarnings() {
		return waitEarnings;
	}

	public void setWaitEarnings(double waitEarnings) {
		this.waitEarnings = waitEarnings;
	}

	public double getReceivedEarnings() {
		return receivedEarnings;
	}

	public void setReceivedEarnings(double receivedEarnings) {
		this.receivedEarnings = receivedEarnings;
	}

	public double getReceivedCapital() {
		return receivedCapital;
	}

	public void setReceivedCapital(double receivedCapital) {
		this.receivedCapital = receivedCapital;
	}
}
