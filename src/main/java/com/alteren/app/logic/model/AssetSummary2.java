/*
 * Holds eight running money totals for an asset summary as plain doubles, each read and written
 * through a matching getter and setter, with no checks or derived values. Every total starts at
 * zero, so an unfilled summary reads as zero rather than as missing.
 */
package com.alteren.app.logic.model;

import java.io.Serializable;

/**
 * 资产统计
 * 
 *
 */
public class AssetSummary2 implements Serializable{
	/**
	 * Fixed so serialized instances still load after fields are added; changing this value makes
	 * previously serialized summaries fail to deserialize.
	 */
	private static final long serialVersionUID = -7590604775194031035L;
	/**
	 * No setter enforces a sign or any relation between these totals, so callers must supply
	 * consistent values themselves.
	 */
	private double investCapital = 0;//累计投资
	private double holdCapital = 0;//持有资产
	private double applyCapital = 0;//以申请资产
	private double dueAmount = 0;//待到账资金
	private double dueCapital = 0;//投资本金(待实际到账金额)
	private double totalAmount = 0;// 累计申购
	private double dueEarnings = 0;//待收益
	private double harvestEarnings = 0;//已获收益
	
	
	public AssetSummary2() {
	}


	public double getInvestCapital() {
		return investCapital;
	}


	public void setInvestCapital(double investCapital) {
		this.investCapital = investCapital;
	}


	public double getHoldCapital() {
		return holdCapital;
	}


	public void setHoldCapital(double holdCapital) {
		this.holdCapital = holdCapital;
	}


	public double getApplyCapital() {
		return applyCapital;
	}


	public void setApplyCapital(double applyCapital) {
		this.applyCapital = applyCapital;
	}


	public double getDueAmount() {
		return dueAmount;
	}


	public void setDueAmount(double dueAmount) {
		this.dueAmount = dueAmount;
	}


	public double getDueCapital() {
		return dueCapital;
	}


	public void setDueCapital(double dueCapital) {
		this.dueCapital = dueCapital;
	}


	public double getTotalAmount() {
		return totalAmount;
	}


	public void setTotalAmount(double totalAmount) {
		this.totalAmount = totalAmount;
	}


	public double getDueEarnings() {
		return dueEarnings;
	}


	public void setDueEarnings(double dueEarnings) {
		this.dueEarnings = dueEarnings;
	}


	public double getHarvestEarnings() {
		return harvestEarnings;
	}


	public void setHarvestEarnings(double harvestEarnings) {
		this.harvestEarnings = harvestEarnings;
	}

}
