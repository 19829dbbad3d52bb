/*
 * Redemption entry for a money fund built on TradeRecord3. It holds the redemption date, the
 * redeemed and remaining amounts, the arrival date text and a traded amount.
 */
package com.alteren.app.logic.model;

/**
 * @ClassName: RedemptionRecord 
 * @描述：货币基金赎回记录
 */
public class RedemptionRecord extends TradeRecord3{
	private String redemptionDate = null;
	/**
	 * The redeemed and remaining amounts are float while tradeAmount is double, so a value copied
	 * from tradeAmount into them keeps only about seven significant digits.
	 */
	private float redemptionAmount = 0.0f;
	private float  remainAmount = 0.0f;
	private String arriveDateDesc = null;//到账日期
	private double tradeAmount = 0.0;//交易金额

	public String getRedemptionDate() {
		return redemptionDate;
	}
	public void setRedemptionDate(String redemptionDate) {
		this.redemptionDate = redemptionDate;
	}
	public float getRedemptionAmount() {
		return redemptionAmount;
	}
	public void setRedemptionAmount(float redemptionAmount) {
		this.redemptionAmount = redemptionAmount;
	}
	public float getRemainAmount() {
		return remainAmount;
	}
	public void setRemainAmount(float remainAmount) {
		this.remainAmount = remainAmount;
	}
	public String getArriveDateDesc() {
		return arriveDateDesc;
	}
	public void setArriveDateDesc(String arriveDateDesc) {
		this.arriveDateDesc = arriveDateDesc;
	}
	public double getTradeAmount() {
		return tradeAmount;
	}
	public void setTradeAmount(double tradeAmount) {
		this.tradeAmount = tradeAmount;
	}
	
	

}
