/*
 * Holds five text fields and four float amounts, each read and written directly with no
 * conversion.
 */
package com.alteren.app.logic.network.http.model.response;

/**
 * 保险产品详情
 */
public class PolicyDetailRsp extends BaseRsp {

	private static final long serialVersionUID = -1019313241641143942L;
	
	/**
	 * Dates stay as strings and no format is checked or parsed here, so any date logic must parse
	 * them first.
	 */
	private String productId,productName,investDate,surrenderDate,policyNo; // 产品ID,产品名称,投保日期,退保日期,保单号
	/**
	 * Amounts are floats with about seven significant digits: 123456.78f is stored as
	 * 123456.78125, so values beyond that precision are rounded. No defaults are given, so each
	 * starts at 0.0.
	 */
	private float arrivalAmount,insuredAmount,policyPrice,serviceFee; // 保单到账金额,被保险人金额,月保费,手续费
	
	
	public String getProductId() {
		return productId;
	}
	public void setProductId(String productId) {
		this.productId = productId;
	}
	public String getProductName() {
		return productName;
	}
	public void setProductName(String productName) {
		this.productName = productName;
	}
	/**
	 * Returns the float exactly as stored; no rounding for display happens here.
	 */
	public float getArrivalAmount() {
		return arrivalAmount;
	}
	public void setArrivalAmount(float arrivalAmount) {
		this.arrivalAmount = arrivalAmount;
	}
	public float getInsuredAmount() {
		return insuredAmount;
	}
	public void setInsuredAmount(float insuredAmount) {
		this.insuredAmount = insuredAmount;
	}
	public float getPolicyPrice() {
		return policyPrice;
	}
	public void setPolicyPrice(float policyPrice) {
		this.policyPrice = policyPrice;
	}
	public float getServiceFee() {
		return serviceFee;
	}
	public void setServiceFee(float serviceFee) {
		this.serviceFee = serviceFee;
	}
	public String getInvestDate() {
		return investDate;
	}
	public void setInvestDate(String investDate) {
		this.investDate = investDate;
	}
	public String getSurrenderDate() {
		return surrenderDate;
	}
	public void setSurrenderDate(String surrenderDate) {
		this.surrenderDate = surrenderDate;
	}
	public String getPolicyNo() {
		return policyNo;
	}
	public void setPolicyNo(String policyNo) {
		this.policyNo = policyNo;
	}
	
	

}
