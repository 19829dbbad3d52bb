/*
 * Serializable record of one trade: its id, product name, amount, date, state description, product
 * type and trade type. The two enum fields start at haiying and other, so a record that was never
 * populated reports those types instead of null.
 */
package com.alteren.app.logic.model;

import java.io.Serializable;

import com.alteren.app.logic.common.enums.CurrentInvestType;
import com.alteren.app.logic.common.enums.TradeType;

public class TradeRecord2 implements Serializable {
	private static final long serialVersionUID = -1340317711260302423L;
	/**
	 * These fields are package-private, so classes in this package can write them directly without
	 * going through the setters.
	 */
	String tradeId = null ;
	String productName = null ;
	/**
	 * A double defaulting to 0 when no amount has been set.
	 */
	double amount = 0 ;
	/**
	 * Defaults to haiying when no product type has been set.
	 */
	private CurrentInvestType	productType	= CurrentInvestType.haiying;
	String tradeDate = null ;
	private String stateDesc = null ;	
	/**
	 * Defaults to other when no trade type has been set.
	 */
	private TradeType	tradeType	= TradeType.other;
	
	public String getTradeId() {
		return tradeId;
	}
	public void setTradeId(String tradeId) {
		this.tradeId = tradeId;
	}
	public String getProductName() {
		return productName;
	}
	public void setProductName(String productName) {
		this.productName = productName;
	}
	public double getAmount() {
		return amount;
	}
	public void setAmount(double amount) {
		this.amount = amount;
	}
	public CurrentInvestType getProductType() {
		return productType;
	}
	public void setProductType(CurrentInvestType productType) {
		this.productType = productType;
	}
	public String getTradeDate() {
		return tradeDate;
	}
	public void setTradeDate(String tradeDate) {
		this.tradeDate = tradeDate;
	}
	public String getStateDesc() {
		return stateDesc;
	}
	public void setStateDesc(String stateDesc) {
		this.stateDesc = stateDesc;
	}
	public TradeType getTradeType() {
		return tradeType;
	}
	public void setTradeType(TradeType tradeType) {
		this.tradeType = tradeType;
	}
	

}
