/*
 * Holds a transfer id, trade password and source for confirming a transfer purchase. All three
 * start as null.
 */
package com.alteren.app.logic.network.http.model.request;

public class ConfirmTransferInvestReq extends BaseReq {
	private static final long serialVersionUID = -6076221273100052182L;
	private String transferId = null;//转让Id
	private String dealPwd = null;//交易密码
	/**
	 * A String, like the approach field in GetBindCardSmsVerifyCodeReq.
	 */
	private String approach = null;//转让来源
	
	public String getTransferId() {
		return transferId;
	}
	public void setTransferId(String transferId) {
		this.transferId = transferId;
	}
	public String getDealPwd() {
		return dealPwd;
	}
	public void setDealPwd(String dealPwd) {
		this.dealPwd = dealPwd;
	}
	public String getApproach() {
		return approach;
	}
	public void setApproach(String approach) {
		this.approach = approach;
	}
}
