/*
 * Serializable record of one investment, held as display strings: payment type, state,
 * withdrawable balance, end date and product name. Because the balance and date are plain text,
 * any sums or date comparisons need parsing elsewhere. Each field is null until its setter runs.
 */
package com.alteren.app.logic.model;

import java.io.Serializable;

public class InvestRecord2 implements Serializable {
	private static final long serialVersionUID = 1L;
	
	private String payType = null; //支付方式
	private String investState = null;//投资状态
	private String withdrawAmount = null;//可提取余额
	private String endDate = null;//到期日
	private String productName = null;//产品名称
	
	public String getProductName() {
		return productName;
	}
	public void setProductName(String productName) {
		this.productName = productName;
	}
	public String getPayType() {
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
