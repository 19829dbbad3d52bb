/*
 * Holds the order data for subscribing to a product: order number, product code and ID, term with
 * its TimeUnit, trade amount, and the start and end dates of income. Dates are kept as strings
 * with no parsing.
 */
package com.alteren.app.logic.model;

import com.alteren.app.logic.common.enums.TimeUnit;

import java.io.Serializable;

/**
 * 
 * 类描述：认购产品时的订单信息
 *
 */
public class PurchaseOrder implements Serializable {
	private static final long serialVersionUID = 169747648548645495L;

	private String serialNum = null;//订单编号
	private String trdPrdCode = null;//产品代码
	private String productId = null;//产品ID
	/**
	 * Term is a string and its unit a separate enum, so a term of 6 only means something read
	 * together with prdTermUnit.
	 */
	private String prdTerm = null;//认购期限
	private TimeUnit prdTermUnit = null;//认购期限单位
	/**
	 * Boxed Double, so it stays null until set; unboxing it into a double before then throws a
	 * NullPointerException.
	 */
	private Double tradeAmount = null;//认购金额
	private String incomeDate = null;//起息日期
	private String incomeEndDate = null;//到期日
	public String getSerialNum() {
		return serialNum;
	}
	public void setSerialNum(String serialNum) {
		this.serialNum = serialNum;
	}
	public String getTrdPrdCode() {
		return trdPrdCode;
	}
	public void setTrdPrdCode(String trdPrdCode) {
		this.trdPrdCode = trdPrdCode;
	}
	public String getProductId() {
		return productId;
	}
	public void setProductId(String productId) {
		this.productId = productId;
	}
	public String getPrdTerm() {
		return prdTerm;
	}
	public void setPrdTerm(String prdTerm) {
		this.prdTerm = prdTerm;
	}
	public TimeUnit getPrdTermUnit() {
		return prdTermUnit;
	}
	public void setPrdTermUnit(TimeUnit prdTermUnit) {
		this.prdTermUnit = prdTermUnit;
	}
	public Double getTradeAmount() {
		return tradeAmount;
	}
	public void setTradeAmount(Double tradeAmount) {
		this.tradeAmount = tradeAmount;
	}
	public String getIncomeEndDate() {
		return incomeEndDate;
	}
	public void setIncomeEndDate(String incomeEndDate) {
		this.incomeEndDate = incomeEndDate;
	}
	public String getIncomeDate() {
		return incomeDate;
	}
	public void setIncomeDate(String incomeDate) {
		this.incomeDate = incomeDate;
	}
}
