package com.alteren.app.logic.network.http.model.vo;

import java.io.Serializable;

/**
 * Account-level investment totals. Every amount is kept as a String, so callers must parse it
 * before arithmetic. Null means the value was never set.
 */
public class InvestStatisticProduct implements Serializable {

	/**
	 * Fixed at 1L. Changing it makes instances serialized earlier fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	/**总投资金额*/
	private String investCapital = null;

	/**持仓本金*/
	private String holdCapital = null;

	/**审核中本金*/
	private String applyCapital = null;

	/**待收收益*/
	private String dueAmount = null;

	/**到期收回本金*/
	private String dueCapital = null;

	/**总收收益*/
	private String totalAmount = null;

	/**
	 * dueEarnings is independent of dueAmount. Neither is derived from the other here.
	 */
	private String dueEarnings = null;

	/**
	 * Stored as given. It is not computed from totalAmount or any other field.
	 */
	private String harvestEarnings = null;

	/**
	 * @name 获取总投资金额
	 * @return String
	 */
	public String getInvestCapital() {
		return this.investCapital;
	}

	/**
	 * @name 设置总投资金额
	 * @param investCapital
	 */
	public void setInvestCapital(String investCapital) {
		this.investCapital = investCapital;
	}

	/**
	 * @name 获取持仓本金
	 * @return String
	 */
	public String getHoldCapital() {
		return this.holdCapital;
	}

	/**
	 * @name 设置持仓本金
	 * @param holdCapital
	 */
	public void setHoldCapital(String holdCapital) {
		this.holdCapital = holdCapital;
	}

	/**
	 * @name 获取审核中本金
	 * @return String
	 */
	public String getApplyCapital() {
		return this.applyCapital;
	}

	/**
	 * @name 设置审核中本金
	 * @param applyCapital
	 */
	public void setApplyCapital(String applyCapital) {
		this.applyCapital = applyCapital;
	}

	/**
	 * @name 获取待收收益
	 * @return String
	 */
	public String getDueAmount() {
		return this.dueAmount;
	}

	/**
	 * @name 设置待收收益
	 * @param dueAmount
	 */
	public void setDueAmount(String dueAmount) {
		this.dueAmount = dueAmount;
	}

	/**
	 * @name 获取到期收回本金
	 * @return String
	 */
	public String getDueCapital() {
		return this.dueCapital;
	}

	/**
	 * @name 设置到期收回本金
	 * @param dueCapital
	 */
	public void setDueCapital(String dueCapital) {
		this.dueCapital = dueCapital;
	}

	/**
	 * @name 获取总收收益
	 * @return String
	 */
	public String getTotalAmount() {
		return this.totalAmount;
	}

	/**
	 * @name 设置总收收益
	 * @param totalAmount
	 */
	public void setTotalAmount(String totalAmount) {
		this.totalAmount = totalAmount;
	}

	/**
	 * @name 获取dueEarnings
	 * @return String
	 */
	public String getDueEarnings() {
		return this.dueEarnings;
	}

	/**
	 * @name 设置dueEarnings
	 * @param dueEarnings
	 */
	public void setDueEarnings(String dueEarnings) {
		this.dueEarnings = dueEarnings;
	}

	/**
	 * @name 获取harvestEarnings
	 * @return String
	 */
	public String getHarvestEarnings() {
		return this.harvestEarnings;
	}

	/**
	 * @name 设置harvestEarnings
	 * @param harvestEarnings
	 */
	public void setHarvestEarnings(String harvestEarnings) {
		this.harvestEarnings = harvestEarnings;
	}

}
