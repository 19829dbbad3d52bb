/*
 * Holds the data shown on the fund redemption success page: the redemption date, the redeemed
 * amount, the amount returned to the wallet and a text note on when the money arrives.
 */
package com.alteren.app.logic.network.http.model.response;

/**
 * 赎回基金成功页面数据
 */
public class RedeemYMFundRsp extends BaseRsp {

	/**赎回日期**/
	private String redemptionDate = null;
	
	/**赎回金额**/
	private float redemptionAmount = 0;
	
	/**退回钱包金额**/
	private float remainAmount = 0;
	
	/**到账日期说明**/
	private String arriveDateDesc = null;

	public String getRedemptionDate() {
		return redemptionDate;
	}

	public void setRedemptionDate(String redemptionDate) {
		this.redemptionDate = redemptionDate;
	}

	/**
	 * Amounts are floats, which hold about seven significant digits, so 123456.78 is stored as the
	 * nearest float, 123456.78125; both default to 0 when the server sends nothing.
	 */
	public float getRedemptionAmount() {
		return redemptionAmount;
	}

	public void setRedemptionAmount(float redemptionAmount) {
		this.redemptionAmount = redemptionAmount;
	}

	public float getRemainAmount() {
		return remainAmount;
	}

	public void setRemainAmount(float remainAmount) {
		this.remainAmount = remainAmount;
	}

	public String getArriveDateDesc() {
		return arriveDateDesc;
	}

	public void setArriveDateDesc(String arriveDateDesc) {
		this.arriveDateDesc = arriveDateDesc;
	}
	
	
}
