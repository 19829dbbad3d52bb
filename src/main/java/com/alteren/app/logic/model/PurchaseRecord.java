/*
 * Purchase entry for a money fund. It adds to TradeRecord3 the purchase date, the value or
 * confirmation date text, the earnings payout date text and the traded amount. Dates are held as
 * descriptive strings, and the amount is a double starting at 0.0.
 */
package com.alteren.app.logic.model;

/**
 * @ClassName: PurchaseRecord 
 * @描述：货币基金申购记录
 */
public class PurchaseRecord extends TradeRecord3 {

	private String purchaseDate = null;//申购日期
	private String checkDateDesc = null;//起息日/确认日描述
	private String earningsDateDesc = null;//发放收益日描述
	private double tradeAmount = 0.0;//交易金额



	public String getPurchaseDate() {
		return purchaseDate;
	}

	public void setPurchaseDate(String purchaseDate) {
		this.purchaseDate = purchaseDate;
	}

	public String getCheckDateDesc() {
		return checkDateDesc;
	}

	public void setCheckDateDesc(String checkDateDesc) {
		this.checkDateDesc = checkDateDesc;
	}

	public String getEarningsDateDesc() {
		return earningsDateDesc;
	}

	public void setEarningsDateDesc(String earningsDateDesc) {
		this.earningsDateDesc = earningsDateDesc;
	}

	public double getTradeAmount() {
		return tradeAmount;
	}

	public void setTradeAmount(double tradeAmount) {
		this.tradeAmount = tradeAmount;
	}
	
}
