/*
 * Carries a withdrawal overview for one investment as five Strings, each stored and returned
 * unchanged by its accessor pair.
 */
package com.alteren.app.logic.network.http.model.vo;

import java.io.Serializable;

public class WithdrawOverviewProduct implements Serializable{
	/* serialVersionUID */
	private static final long serialVersionUID = 1L;
	/** 支持支取方式 */
	private String payType = null;
	/** 投资状态 */
	private String investState = null;
	/** 转让支取金额 */
	private String withdrawAmount = null;
	/** 投资结束日期  */
	private String endDate = null;
	/**项目名称**/
	private String productName = null;
	
	public String getProductName() {
		return productName;
	}
	public void setProductName(String productName) {
		this.productName = productName;
	}
	public String getPayType() {
		// payType is free text here; nothing restricts it to particular values, so callers
		// comparing it must match the exact spelling the source sent.
		return payType;
	}
	public void setPayType(String payType) {
		this.payType = payType;
	}
	public String getInvestState() {
		return investState;
	}
	public void setInvestState(String investState) {
		this.investState = investState;
	}
	public String getWithdrawAmount() {
		return withdrawAmount;
	}
	public void setWithdrawAmount(String withdrawAmount) {
		this.withdrawAmount = withdrawAmount;
	}
	public String getEndDate() {
		return endDate;
	}
	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}
}
