/*
 * Carries the actual total repaid, principal plus interest, as a double that defaults to 0.0.
 */
package com.alteren.app.logic.network.http.model.response;

public class RepayRsp extends BaseRsp {
	
	/*标的还款实际总金额(还本息)*/
	private double repayAmount = 0.00;

	public double getRepayAmount() {
		return repayAmount;
	}

	public void setRepayAmount(double repayAmount) {
		this.repayAmount = repayAmount;
	}

}
