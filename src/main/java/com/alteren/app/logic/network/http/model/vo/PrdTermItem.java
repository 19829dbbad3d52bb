package com.alteren.app.logic.network.http.model.vo;

import java.io.Serializable;

/**
 * One term option for a product. Fields have no initializers and start as null. No
 * serialVersionUID is declared, so any member change alters the derived one.
 */
public class PrdTermItem implements Serializable {

	private String prdTerm;

	private String prdTermUnit;

	private String prdTermDesc;

	private String incomeRate;

	private String percentRate;

	private String transDate;

	/**
	 * @return the prdTerm
	 */
	public String getPrdTerm() {
		// Meaningful only together with prdTermUnit, which is stored separately.
		return prdTerm;
	}

	/**
	 * @param prdTerm the prdTerm to set
	 */
	public void setPrdTerm(String prdTerm) {
		this.prdTerm = prdTerm;
	}

	/**
	 * getPrdTermUnit
	 * @return
	 */
	public String getPrdTermUnit() {
		return prdTermUnit;
	}

	/**
	 * setPrdTermUnit
	 * @param prdTermUnit
	 */
	public void setPrdTermUnit(String prdTermUnit) {
		this.prdTermUnit = prdTermUnit;
	}

	/**
	 * getPrdTermDesc
	 * @return
	 */
	public String getPrdTermDesc() {
		return prdTermDesc;
	}

	/**
	 * setPrdTermDesc
	 * @param prdTermDesc
	 */
	public void setPrdTermDesc(String prdTermDesc) {
		this.prdTermDesc = prdTermDesc;
	}

	/**
	 * getIncomeRate
	 * @return
	 */
	public String getIncomeRate() {
		return incomeRate;
	}

	/**
	 * setIncomeRate
	 * @param incomeRate
	 */
	public void setIncomeRate(String incomeRate) {
		this.incomeRate = incomeRate;
	}

	/**
	 * getPercentRate
	 * @return
	 */
	public String getPercentRate() {
		// percentRate and incomeRate are separate Strings. Neither is derived from the other here.
		return percentRate;
	}

	/**
	 * setPercentRate
	 * @param percentRate
	 */
	public void setPercentRate(String percentRate) {
		this.percentRate = percentRate;
	}

	/**
	 * @name 获取交易时间
	 * @return 交易时间
	 */
	public String getTransDate() {
		return transDate;
	}

	/**
	 * @name 设置交易时间
	 * @param transDate 交易时间
	 */
	public void setTransDate(String transDate) {
		this.transDate = transDate;
	}

}
