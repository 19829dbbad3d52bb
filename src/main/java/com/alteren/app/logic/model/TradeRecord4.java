/*
 * One trade entry: a TradeRecordType, an id, gqdm, a time, a product name, an amount, a state and
 * prdType, with a plain getter and setter for each.
 */
package com.alteren.app.logic.model;

import com.alteren.app.logic.common.enums.TradeRecordType;
import java.io.Serializable;

/**
 * 交易记录
 * 
 *
 */
public class TradeRecord4 implements Serializable {
	/**
	 * A value of 1 is the fixed serialization identity; changing it stops older serialized records
	 * from loading.
	 */
	private static final long serialVersionUID = 1L;
	private TradeRecordType tradeRecordType = null;
	private String tradeId = null;
	/**
	 * Kept exactly as given; nothing here validates it or derives it from the other fields.
	 */
	private String gqdm = null;
	/**
	 * Time, state and prdType are free strings, so any format or code set is decided by the
	 * caller.
	 */
	private String tradingTime = null;
	private String productName = null;
	private double amount = 0;
	private String tradeState = null;
	private String prdType=null;
	
	public TradeRecord4() {
	}
	
	public TradeRecordType getTradeRecordType() {
		return tradeRecordType;
	}

	public void setTradeRecordType(TradeRecordType tradeRecordType) {
		this.tradeRecordType = tradeRecordType;
	}

	public String getTradeId() {
		return tradeId;
	}

	public void setTradeId(String tradeId) {
		this.tradeId = tradeId;
	}

	public String getGqdm() {
		return gqdm;
	}

	public void setGqdm(String gqdm) {
		this.gqdm = gqdm;
	}

	public String getTradingTime() {
		return tradingTime;
	}

	public void setTradingTime(String tradingTime) {
		this.tradingTime = tradingTime;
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

	public String getTradeState() {
		return tradeState;
	}

	public void setTradeState(String tradeState) {
		this.tradeState = tradeState;
	}

	public String getPrdType() {
		return prdType;
	}

	public void setPrdType(String prdType) {
		this.prdType = prdType;
	}
	
	
}
