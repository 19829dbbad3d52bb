/*
 * Holds seven account amounts as doubles, each with a plain getter and setter and no checks or
 * derived totals.
 */
package com.alteren.app.logic.network.http.model.response;

public class P2pAccountInfoRsp extends BaseRsp {

	private static final long serialVersionUID = -7505675769059936747L;

	/**
	 * Has no initializer, but as a double field it still starts at 0.0 like the others; it is
	 * stored apart from canUseAsset, and nothing links the two.
	 */
	private double p2pCanUseAsset; 
	/**
	 * Amounts are binary doubles, so decimal values are approximate: 0.1 + 0.2 evaluates to
	 * 0.30000000000000004. No field is computed from the others, so totalAsset need not equal any
	 * sum of the rest.
	 */
	private double totalAsset /*p2p总资产*/= 0.00,canUseAsset /*可用余额*/= 0.00,
			canWithdrawAsset /*可提现余额*/= 0.00,waitEarnings /*待收收益*/= 0.00,
			receivedEarnings /*已收收益*/= 0.00,receivedCapital /*已收本金*/= 0.00;


	public double getP2pCanUseAsset() {
		return p2pCanUseAsset;
	}

	public void setP2pCanUseAsset(double p2pCanUseAsset) {
		this.p2pCanUseAsset = p2pCanUseAsset;
	}

	public double getTotalAsset() {
		return totalAsset;
	}
	public void setTotalAsset(double totalAsset) {
		this.totalAsset = totalAsset;
	}
	public double getCanUseAsset() {
		return canUseAsset;
	}
	public void setCanUseAsset(double canUseAsset) {
		this.canUseAsset = canUseAsset;
	}
	public double getCanWithdrawAsset() {
		return canWithdrawAsset;
	}
	public void setCanWithdrawAsset(double canWithdrawAsset) {
		this.canWithdrawAsset = canWithdrawAsset;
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
