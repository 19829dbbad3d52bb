/*
 * Carries the figures shown for one withdrawal as Strings kept exactly as set, so no parsing,
 * rounding or arithmetic happens here and null marks a field never set.
 */
package com.alteren.app.logic.network.http.model.vo;

import java.io.Serializable;

public class WithdrawDetailProduct implements Serializable {
	/* serialVersionUID */
	private static final long serialVersionUID = 1L;
	/** 投资本金 */
	private String investCapital = null;
	/** 收获收益 */
	private String harvestEarnings = null;
	/** 转出金额 */
	private String currentAmount = null;
	/** 转出本金 */
	private String currentCapital = null;
	/** 转出收益 */
	private String currentEarnings = null;
	/**项目名称*/
	private String productName = null;
	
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
		// currentAmount is not computed from currentCapital and currentEarnings; the three strings
		// are set separately, so any sum check or formatting belongs to the caller.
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
