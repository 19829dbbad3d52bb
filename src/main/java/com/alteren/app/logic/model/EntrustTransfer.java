/*
 * Describes one transfer entrust record: its TransferState, product code and name, entrust number
 * and type, money amounts, two rates and several dates kept as strings. The class only stores and
 * returns values; it does no parsing, checking or derivation, so dates remain unparsed strings and
 * amounts are never cross-checked. Every reference field starts null and every number starts at 0.
 */
package com.alteren.app.logic.model;

import com.alteren.app.logic.common.enums.TransferState;

import java.io.Serializable;

/**
 * 委托转让
 * 
 */
public class EntrustTransfer implements Serializable {
	/**
	 * Fixed stream version; changing it breaks reading older serialized instances.
	 */
	private static final long serialVersionUID = 8857085685464878598L;
	
	/**
	 * Null until set; switching on a null enum throws NullPointerException, so callers must check
	 * first.
	 */
	private TransferState myTransState = null; // 转让状态
	
	private double dueEarnings = 0;//待收益份数
	
	private String productCode= null ;//产品编码
	
	private String applyTime = null ;//委托时间

	/**
	 * Stored independently of transferDate below; setting one never updates the other.
	 */
	private String listingDate = null ;//转让日期
	
	private double entrustAmount = 0; // 委托金额
	
	/**
	 * Kept as a String, so any text is accepted and no numeric arithmetic applies.
	 */
	private String stockNo = null ;// 转让份额
	
	private String entrustType = null ;//委托类型
	
	private String entrustNo = null ;// 委托编号
	
	/**
	 * Plain double that may be negative; nothing here limits its sign or range.
	 */
	private double priceDiff = 0;// 价差，份
	
	private String productName = null ; // 产品名称

	/**
	 * Both rates are floats while the money amounts are doubles, so rates carry less precision.
	 */
	private float rate = 0.0f;// 预期年化率
	
	private String transferDate = null ;//转让日期
	
	private double investCapital = 0 ;//投资资金

	/**
	 * Stored separately from entrustAmount and investCapital; nothing computes one from another.
	 */
	private double turnoverAmount = 0 ;//成交价格
	
	private float  afterRate = 0f ;//转让利率
	
	
	public TransferState getMyTransState() {
		return myTransState;
	}

	/**
	 * Accepts null, which puts the record back in its unset state.
	 */
	public void setMyTransState(TransferState myTransState) {
		this.myTransState = myTransState;
	}

	public double getDueEarnings() {
		return dueEarnings;
	}

	public void setDueEarnings(double dueEarnings) {
		this.dueEarnings = dueEarnings;
	}

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public String getApplyTime() {
		return applyTime;
	}

	public void setApplyTime(String applyTime) {
		this.applyTime = applyTime;
	}

	public String getListingDate() {
		return listingDate;
	}

	public void setListingDate(String listingDate) {
		this.listingDate = listingDate;
	}

	public double getEntrustAmount() {
		return entrustAmount;
	}

	public void setEntrustAmount(double entrustAmount) {
		this.entrustAmount = entrustAmount;
	}

	public String getStockNo() {
		return stockNo;
	}

	public void setStockNo(String stockNo) {
		this.stockNo = stockNo;
	}

	public String getEntrustType() {
		return entrustType;
	}

	public void setEntrustType(String entrustType) {
		this.entrustType = entrustType;
	}

	public String getEntrustNo() {
		return entrustNo;
	}

	public void setEntrustNo(String entrustNo) {
		this.entrustNo = entrustNo;
	}

	public double getPriceDiff() {
		return priceDiff;
	}

	public void setPriceDiff(double priceDiff) {
		this.priceDiff = priceDiff;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public float getRate() {
		return rate;
	}

	public void setRate(float rate) {
		this.rate = rate;
	}

	public String getTransferDate() {
		return transferDate;
	}

	public void setTransferDate(String transferDate) {
		this.transferDate = transferDate;
	}

	public double getInvestCapital() {
		return investCapital;
	}

	public void setInvestCapital(double investCapital) {
		this.investCapital = investCapital;
	}

	public double getTurnoverAmount() {
		return turnoverAmount;
	}

	public void setTurnoverAmount(double turnoverAmount) {
		this.turnoverAmount = turnoverAmount;
	}

	public float getAfterRate() {
		return afterRate;
	}

	public void setAfterRate(float afterRate) {
		this.afterRate = afterRate;
	}
}
