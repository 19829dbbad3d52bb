/*
 * Bundles product identity, term, purchase amount and rate text for an investment confirmation,
 * held in a serializable bean with paired accessors.
 */
package com.alteren.app.logic.network.http.model.request;

public class ConfirmHBInvestReq extends BaseReq {
	/**
	 * An explicit UID; changing it stops objects serialized under the old value from being read
	 * back.
	 */
	private static final long serialVersionUID = 2715972345921474963L;
	private String trdPrdCode = null;//交易产品代码
	private String prdCode = null;//产品代码
	private String prdName = null;//产品名称
	private String prdFullName = null;//产品长名称
	/**
	 * The term is split into a count and a unit string, and both are needed to know its length.
	 */
	private int prdTerm = 0;//产品期限
	private String prdTermUnit = null;//产品期限单元
	/**
	 * A boxed Double, so null means no amount was set, as distinct from 0. Unboxing a null from
	 * getTradeAmount into a double throws NullPointerException.
	 */
	private Double tradeAmount = null;//产品购买金额
	/**
	 * Kept as text rather than a number, so it passes through exactly as given.
	 */
	private String incomeRate = null;//收益率具体内容
	
	public String getTrdPrdCode() {
		return trdPrdCode;
	}
	public void setTrdPrdCode(String trdPrdCode) {
		this.trdPrdCode = trdPrdCode;
	}
	public String getPrdCode() {
		return prdCode;
	}
	public void setPrdCode(String prdCode) {
		this.prdCode = prdCode;
	}
	public String getPrdName() {
		return prdName;
	}
	public void setPrdName(String prdName) {
		this.prdName = prdName;
	}
	public String getPrdFullName() {
		return prdFullName;
	}
	public void setPrdFullName(String prdFullName) {
		this.prdFullName = prdFullName;
	}
	public int getPrdTerm() {
		return prdTerm;
	}
	public void setPrdTerm(int prdTerm) {
		this.prdTerm = prdTerm;
	}
	public String getPrdTermUnit() {
		return prdTermUnit;
	}
	public void setPrdTermUnit(String prdTermUnit) {
		this.prdTermUnit = prdTermUnit;
	}
	public Double getTradeAmount() {
		return tradeAmount;
	}
	public void setTradeAmount(Double tradeAmount) {
		this.tradeAmount = tradeAmount;
	}
	public String getIncomeRate() {
		return incomeRate;
	}
	public void setIncomeRate(String incomeRate) {
		this.incomeRate = incomeRate;
	}
}
