/*
 * Carries loan application input as a serializable bean. Each field is read and written only
 * through its paired getter and setter.
 */
package com.alteren.app.logic.network.http.model.request;

/**
 * 借款申请
 */
public class ApplyLoanReq extends BaseReq {
	/**
	 * Unset String fields stay null and numeric fields stay 0, so an unset amount cannot be told
	 * apart from a zero one.
	 */
	private String productCode = null;//产品Id
	private double loanAmount = 0;//借款金额
	private String termId = null;//期限
	/**
	 * A float, whereas loanAmount is a double.
	 */
	private float rate = 0;//利率
	private String payPwd = null;//支付密码
	private String bankCodeTail = null;//银行卡后4位
	/**
	 * Defaults to 0 until setRepaymentType is called.
	 */
	private int repaymentType = 0;//还款方式
	
	public String getProductCode() {
		return productCode;
	}
	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}
	public double getLoanAmount() {
		return loanAmount;
	}
	public void setLoanAmount(double loanAmount) {
		this.loanAmount = loanAmount;
	}
	public String getTermId() {
		return termId;
	}
	public void setTermId(String termId) {
		this.termId = termId;
	}
	public float getRate() {
		return rate;
	}
	public void setRate(float rate) {
		this.rate = rate;
	}
	public String getPayPwd() {
		return payPwd;
	}
	public void setPayPwd(String payPwd) {
		this.payPwd = payPwd;
	}
	public String getBankCodeTail() {
		return bankCodeTail;
	}
	public void setBankCodeTail(String bankCodeTail) {
		this.bankCodeTail = bankCodeTail;
	}
	public int getRepaymentType() {
		return repaymentType;
	}
	public void setRepaymentType(int repaymentType) {
		this.repaymentType = repaymentType;
	}
}
