/*
 * Holds account asset and earnings figures as eight doubles, each 0.00 until set, with plain
 * getters and setters. The class does not derive totalAmount or totalEarnings from the other
 * fields. Whether those totals agree with the parts therefore depends entirely on what was set.
 */
package com.alteren.app.logic.network.http.model.response;

/**
 * 获取基本账户资产应答
 *
 */
public class GetBaseAccountRsp extends BaseRsp{

	/**
	 * totalAmount, like the other values here, is a double, so adding amounts such as 0.1 and 0.2
	 * gives 0.30000000000000004 rather than exactly 0.3.
	 */
	private double totalAmount = 0.00; 
	private double alterenValidAsset = 0.00; 
	private double alterenWithdrawAsset = 0.00; 
	private double p2pValidAsset = 0.00; 
	/**
	 * totalEarnings is stored as given: with fixEarnings 10, p2pEarnings 5 and insuranceEarnings
	 * 2, it is not changed to 17 here.
	 */
	private double totalEarnings = 0.00; 
	private double fixEarnings = 0.00; 
	private double p2pEarnings = 0.00; 
	private double insuranceEarnings = 0.00; 
	
	public double getTotalAmount() {
		return totalAmount;
	}
	public void setTotalAmount(double totalAmount) {
		this.totalAmount = totalAmount;
	}
	public double getAlterenValidAsset() {
		return alterenValidAsset;
	}
	public void setAlterenValidAsset(double alterenValidAsset) {
		this.alterenValidAsset = alterenValidAsset;
	}
	public double getAlterenWithdrawAsset() {
		return alterenWithdrawAsset;
	}
	public void setAlterenWithdrawAsset(double alterenWithdrawAsset) {
		this.alterenWithdrawAsset = alterenWithdrawAsset;
	}
	public double getP2pValidAsset() {
		return p2pValidAsset;
	}
	public void setP2pValidAsset(double p2pValidAsset) {
		this.p2pValidAsset = p2pValidAsset;
	}
	public double getTotalEarnings() {
		return totalEarnings;
	}
	public void setTotalEarnings(double totalEarnings) {
		this.totalEarnings = totalEarnings;
	}
	public double getFixEarnings() {
		return fixEarnings;
	}
	public void setFixEarnings(double fixEarnings) {
		this.fixEarnings = fixEarnings;
	}
	public double getP2pEarnings() {
		return p2pEarnings;
	}
	public void setP2pEarnings(double p2pEarnings) {
		this.p2pEarnings = p2pEarnings;
	}
	public double getInsuranceEarnings() {
		return insuranceEarnings;
	}
	public void setInsuranceEarnings(double insuranceEarnings) {
		this.insuranceEarnings = insuranceEarnings;
	}
	
	
	
	
}
