/*
 * Holds three asset totals as doubles, each 0.00 until set, with plain accessors and no sum or
 * check across them.
 */
package com.alteren.app.logic.network.http.model.response;

public class GetAssetDescRsp extends BaseRsp {
	/**
	 * The totals are independent fields; this class computes no grand total from them, so 100.0,
	 * 50.0 and 25.0 stay three values here.
	 */
	private double fixedTotalAmount = 0.00; //定期总额
	private double p2pTotalAmount = 0.00;  //p2p投资总额
	private double insuranceTotalAmount = 0.00; //保险费用总额
	
	public double getFixedTotalAmount() {
		return fixedTotalAmount;
	}
	
	public void setFixedTotalAmount(double fixedTotalAmount) {
		this.fixedTotalAmount = fixedTotalAmount;
	}
	
	public double getP2pTotalAmount() {
		return p2pTotalAmount;
	}
	
	public void setP2pTotalAmount(double p2pTotalAmount) {
		this.p2pTotalAmount = p2pTotalAmount;
	}
	
	public double getInsuranceTotalAmount() {
		return insuranceTotalAmount;
	}
	
	public void setInsuranceTotalAmount(double insuranceTotalAmount) {
		this.insuranceTotalAmount = insuranceTotalAmount;
	}
	
}
