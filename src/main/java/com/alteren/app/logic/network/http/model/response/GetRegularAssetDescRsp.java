package com.alteren.app.logic.network.http.model.response;

/**
 * Holds four asset amounts as doubles, each stored and returned unchanged and 0 until set.
 */
public class GetRegularAssetDescRsp extends BaseRsp {

	/*
	 * 总资产额
	 */
	private double totalAmount = 0;
	/*
	 * 已收收益
	 */
	private double receivedEarnings = 0;
	/*
	 * 已收本金
	 */
	private double receivedCapital = 0;
	/*
	 * 待收收益
	 */
	private double waitEarnings = 0;

	/**
	 * Not derived from the received and waiting amounts, so the four values are only as consistent
	 * as the values set.
	 */
	public double getTotalAmount() {
		return totalAmount;
	}

	public void setTotalAmount(double totalAmount) {
		this.totalAmount = totalAmount;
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

	/**
	 * A zero here may mean nothing is waiting, or that the value was never set.
	 */
	public double getWaitEarnings() {
		return waitEarnings;
	}

	public void setWaitEarnings(double waitEarnings) {
		this.waitEarnings = waitEarnings;
	}

}
