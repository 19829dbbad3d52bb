/*
 * Serializable account query entry for one held product: its name, invested capital, expected
 * earnings, and current balance, capital and earnings. Every amount is a String, so the class
 * neither parses nor totals them. Callers get back exactly the text that was set, or null by
 * default.
 */
package com.alteren.app.logic.model;

import java.io.Serializable;

/**
 * @ClassName: ProductHolding 
 * @描述：账户查询实体类
 */
public class ProductHolding implements Serializable{

	/**
	 * Stream id fixed at 1L; altering it breaks deserialization of instances serialized under the
	 * current value.
	 */
	private static final long serialVersionUID = 1L;
	
	private String productName = null;  //产品名称
	private String investCapital = null;//投资本金
	private String harvestEarnings = null;//预期收益
	private String currentAmount = null;//当前可用余额
	private String currentCapital = null;//当前可用本金
	private String currentEarnings = null;//当前权益
	
	public String getInvestCapital() {
		return investCapital;
	}
	public void setInvestCapital(String investCapital) {
		this.investCapital = investCapital;
	}
	public String getHarvestEarnings() {
		return harvestEarnings;
	}
	public void setHarvestEarnings(String harvestEarnings) {
		this.harvestEarnings = harvestEarnings;
	}
	public String getCurrentAmount() {
		return currentAmount;
	}
	public void setCurrentAmount(String currentAmount) {
		this.currentAmount = currentAmount;
	}
	public String getCurrentCapital() {
		return currentCapital;
	}
	public void setCurrentCapital(String currentCapital) {
		this.currentCapital = currentCapital;
	}
	public String getCurrentEarnings() {
		return currentEarnings;
	}
	public void setCurrentEarnings(String currentEarnings) {
		this.currentEarnings = currentEarnings;
	}
	public String getProductName() {
		return productName;
	}
	public void setProductName(String productName) {
		this.productName = productName;
	}
	
	

}
