/*
 * Holds one integer fund-state flag for a second signing; it defaults to 0, the same value the
 * field's comment gives for "no frozen funds".
 */
package com.alteren.app.logic.network.http.model.response;

/**
 * 二次签约，判断是否还有冻结的金额
 */
public class getPtpAccMoneyStatusRsp extends BaseRsp {

	private int fundState = 0 ;//冻结资金（0是没有冻结的资金,1是有可用的资金,2是有冻结的资金）

	public int getFundState() {
		return fundState;
	}

	public void setFundState(int fundState) {
		this.fundState = fundState;
	}
	
	
	

}
