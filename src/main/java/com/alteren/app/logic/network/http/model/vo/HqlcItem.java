/*
 * Holds one HqlcItem record: total income, yesIncome and amount as doubles, three text fields, and
 * an integer productType. Each value passes through its getter and setter unchanged.
 */
package com.alteren.app.logic.network.http.model.vo;

import java.io.Serializable;

public class HqlcItem implements Serializable {

	private static final long serialVersionUID = -1340317714660302423L;
	/**
	 * Amounts are double, so sums of decimal values can drift slightly; for example, 0.1 + 0.2
	 * gives 0.30000000000000004. Round before display or comparison.
	 */
	private double totalIncome;
	private double yesIncome;
	private double amount;
	private String aliasName;
	private String fundCode;
	private String comCode;
	private int productType;
	
	/**
	 * productType starts at 1 rather than Java's default 0, so an item whose productType is never
	 * set reads as 1. The other fields keep their type's default.
	 */
	public HqlcItem(){
		totalIncome = 0d;
		yesIncome = 0d;
		amount = 0d;
		aliasName = null;
		fundCode = null;
		comCode = null;
		productType = 1;
	}

	/** totalIncome **/
	public double getTotalIncome() {
		return totalIncome;
	}
	public void setTotalIncome(double totalIncome) {
		this.totalIncome = totalIncome;
	}

	/** yesIncome **/
	public double getYesIncome() {
		return yesIncome;
	}
	public void setYesIncome(double yesIncome) {
		this.yesIncome = yesIncome;
	}

	/** amount **/
	public double getAmount() {
		return amount;
	}
	public void setAmount(double amount) {
		this.amount = amount;
	}
	
	/** aliasName **/
	public String getAliasName() {
		return aliasName;
	}
	public void setAliasName(String aliasName) {
		this.aliasName = aliasName;
	}

	/** fundCode **/
	public String getFundCode() {
		return fundCode;
	}
	public void setFundCode(String fundCode) {
		this.fundCode = fundCode;
	}

	/** comCode **/
	public String getComCode() {
		return comCode;
	}
	public void setComCode(String comCode) {
		this.comCode = comCode;
	}
	
	/** productType **/
	public int getProductType() {
		return productType;
	}
	public void setProductType(int productType) {
		this.productType = productType;
	}
	
}
