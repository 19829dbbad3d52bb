/*
 * Holds one fund entry: identifiers and names as text, an int fund type code and three double
 * amounts, each stored and returned unchanged by its accessor pair, with no totals computed here.
 */
package com.alteren.app.logic.network.http.model.vo;

import java.io.Serializable;

public class WdjjItem implements Serializable {
	private static final long serialVersionUID = -1340317714660302423L;
	/**产品ID**/
	private String productId = null;
	/**产品名称**/
	private String productName = null;
	/**产品简称**/
	private String shortName = null;
	/**基金类型**/
	private int fundType = 0;
	/**投资总金额**/
	private double totalAmount = 0D;
	/**昨日收益**/
	private double yesterdayEarnings = 0D;
	/**累计收益**/
	private double totalEarnings = 0D;
	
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
	public String getShortName() {
		return shortName;
	}
	public void setShortName(String shortName) {
		this.shortName = shortName;
	}
	public int getFundType() {
		return fundType;
	}
	public void setFundType(int fundType) {
		this.fundType = fundType;
	}
	public double getTotalAmount() {
		return totalAmount;
	}
	public void setTotalAmount(double totalAmount) {
		this.totalAmount = totalAmount;
	}
	public double getYesterdayEarnings() {
		return yesterdayEarnings;
	}
	public void setYesterdayEarnings(double yesterdayEarnings) {
		this.yesterdayEarnings = yesterdayEarnings;
	}
	public double getTotalEarnings() {
		// totalEarnings is set on its own; setting yesterdayEarnings does not add to it, so a
		// caller updating one day's figures must set both.
		return totalEarnings;
	}
	public void setTotalEarnings(double totalEarnings) {
		this.totalEarnings = totalEarnings;
	}
}
