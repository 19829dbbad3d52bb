/*
 * Holds the data for the fund subscription success page: the subscription date and two text notes,
 * one on when payment is confirmed and one on when earnings arrive.
 */
package com.alteren.app.logic.network.http.model.response;

/**
 * 认购盈米基金成功页面数据
 */
public class SubscribeYMFundRsp extends BaseRsp {

	/**认购日期**/
	private String purchaseDate = null;
	
	/**支付确认日期说明**/
	private String checkDateDesc = null;
	
	/**收益到账日期说明**/
	private String earningsDateDesc = null;

	/**
	 * All three fields are plain strings for display, null if the server leaves them out.
	 */
	public String getPurchaseDate() {
		return purchaseDate;
	}

	public void setPurchaseDate(String purchaseDate) {
		this.purchaseDate = purchaseDate;
	}

	public String getCheckDateDesc() {
		return checkDateDesc;
	}

	public void setCheckDateDesc(String checkDateDesc) {
		this.checkDateDesc = checkDateDesc;
	}

	public String getEarningsDateDesc() {
		return earningsDateDesc;
	}

	public void setEarningsDateDesc(String earningsDateDesc) {
		this.earningsDateDesc = earningsDateDesc;
	}
	
}
