/*
 * Holds an investment overview as eight string amounts: invested, held and applying capital, due
 * amount, due capital, total earnings, due earnings and harvested earnings. Each one is null until
 * set and is stored as given, so any sum across them must be parsed and computed by the caller.
 */
package com.alteren.app.logic.network.http.model.response;

/**
 * 响应:获取交易总览(投资统计)
 */
public class GetInvestStatisticRsp extends BaseRsp{
	
	private static final long serialVersionUID = 1L;
	
	/**
	 *	投资总本金
	 */
	private String investCapital = null;
	public String getInvestCapital() {
		return investCapital;
	}
	public void setInvestCapital(String investCapital) {
		this.investCapital = investCapital;
	}
	
	/**
	 *	持仓本金
	 */
	private String holdCapital = null;
	public String getHoldCapital() {
		return holdCapital;
	}
	public void setHoldCapital(String holdCapital) {
		this.holdCapital = holdCapital;
	}
	
	/**
	 *	申购中本金
	 */
	private String applyCapital = null;
	public String getApplyCapital() {
		return applyCapital;
	}
	public void setApplyCapital(String applyCapital) {
		this.applyCapital = applyCapital;
	}
	
	/**
	 *	待收款
	 */
	private String dueAmount = null;
	/**
	 * Nothing here keeps dueAmount equal to dueCapital plus dueEarnings; each of the three is set
	 * on its own.
	 */
	public String getDueAmount() {
		return dueAmount;
	}
	public void setDueAmount(String dueAmount) {
		this.dueAmount = dueAmount;
	}
	
	/**
	 *	待收本金
	 */
	private String dueCapital = null;
	public String getDueCapital() {
		return dueCapital;
	}
	public void setDueCapital(String dueCapital) {
		this.dueCapital = dueCapital;
	}
	
	/**
	 *	总收益金额
	 */
	private String totalAmount = null;
	/**
	 * totalAmount is set independently of dueEarnings and harvestEarnings, and no sum of them is
	 * checked.
	 */
	public String getTotalAmount() {
		return totalAmount;
	}
	public void setTotalAmount(String totalAmount) {
		this.totalAmount = totalAmount;
	}
	
	/**
	 *	待收收益
	 */
	private String dueEarnings = null;
	public String getDueEarnings() {
		return dueEarnings;
	}
	public void setDueEarnings(String dueEarnings) {
		this.dueEarnings = dueEarnings;
	}
	
	/**
	 *	已收收益
	 */
	private String harvestEarnings = null;
	public String getHarvestEarnings() {
		return harvestEarnings;
	}
	public void setHarvestEarnings(String harvestEarnings) {
		this.harvestEarnings = harvestEarnings;
	}
	
}
