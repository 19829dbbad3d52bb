/*
 * Holds six String values about point amounts, a rate and an exchange flag, with direct accessors
 * and no parsing.
 */
package com.alteren.app.logic.network.http.model.response;

public class QueryPointBaseInfoRsp extends BaseRsp {

	private static final long serialVersionUID = 6995257714328300722L;
	
	/**
	 * Amounts and rate stay as text, so usedAmount is not checked against amount and any
	 * arithmetic needs a parse; invalidAmount and exchangeWltFlag are stored the same way.
	 */
	private String surplus = null/*年额度*/,amount = null/*总额度*/,invalidAmount = null,
			usedAmount = null/*已使用额度*/,rate = null/*兑换比率*/,exchangeWltFlag = null;

	public String getSurplus() {
		return surplus;
	}

	public void setSurplus(String surplus) {
		this.surplus = surplus;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getInvalidAmount() {
		return invalidAmount;
	}

	public void setInvalidAmount(String invalidAmount) {
		this.invalidAmount = invalidAmount;
	}

	public String getUsedAmount() {
		return usedAmount;
	}

	public void setUsedAmount(String usedAmount) {
		this.usedAmount = usedAmount;
	}

	public String getRate() {
		return rate;
	}

	public void setRate(String rate) {
		this.rate = rate;
	}

	public String getExchangeWltFlag() {
		return exchangeWltFlag;
	}

	public void setExchangeWltFlag(String exchangeWltFlag) {
		this.exchangeWltFlag = exchangeWltFlag;
	}

	
	
}
