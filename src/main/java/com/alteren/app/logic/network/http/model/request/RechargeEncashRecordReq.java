/*
 * Carries one double trade amount for a recharge and withdrawal record query; it starts at 0.0,
 * and any double, including a negative one, is stored unchecked.
 */
package com.alteren.app.logic.network.http.model.request;

/**
 * 充值提现记录查询
 */
public class RechargeEncashRecordReq extends BaseReq {
	
	/** serialVersionUID */
	private static final long serialVersionUID = -6345505195427357198L;

	/** 交易金额, 必填 */
	private double tradeAmount = 0.000;
	
	public double getTradeAmount() {
		return tradeAmount;
	}
	public void setTradeAmount(double tradeAmount) {
		this.tradeAmount = tradeAmount;
	}

}
