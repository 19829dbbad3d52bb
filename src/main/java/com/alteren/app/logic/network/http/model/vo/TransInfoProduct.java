/*
 * Carries one product's transaction details entirely as text: amounts, rates, dates and counts are
 * Strings stored and returned exactly as set, so no parsing, rounding or validation happens here
 * and a null means the field was never set. Serialization writes every field, and the fixed
 * serialVersionUID keeps streams readable after fields are added.
 */
package com.alteren.app.logic.network.http.model.vo;

import java.io.Serializable;

public class TransInfoProduct implements Serializable {
	/* serialVersionUID */
	private static final long serialVersionUID = 1L;
	/** 产品名称 */
	private String CPMC = null;
	/** 投资金额 */
	private String balance = null;
	/** 挂牌利率 */
	private String gzll = null;
	/** 挂牌利率字符串 */
	private String strGzll = null;
	/** 到期日 */
	private String dqrq = null;
	/** 计息日 */
	private String jxrq = null;
	/** 发行日 */
	private String fxrq = null;
	/**预期收益*/
	private String baseAmount = null;
	/** 转让起始手数 */
	private String minPrice = null;
	/** 转让最大手数 */
	private String maxPrice = null;
	/** 计息类型 */
	private String jxfs = null;
	/**加息卷收益*/
	private String afterRate = null;

	public String getAfterRate() {
		return afterRate;
	}

	public void setAfterRate(String afterRate) {
		this.afterRate = afterRate;
	}

	public String getBaseAmount() {
		return baseAmount;
	}

	public void setBaseAmount(String baseAmount) {
		this.baseAmount = baseAmount;
	}

	public String getGzll() {
		return gzll;
	}

	public void setGzll(String gzll) {
		this.gzll = gzll;
	}

	public String getFxrq() {
		return fxrq;
	}

	public void setFxrq(String fxrq) {
		this.fxrq = fxrq;
	}

	public String getDay() {
		// The day field is declared below these accessors, which Java allows because a field's
		// scope is the whole class body; its null initializer still runs when an instance is
		// built.
		return day;
	}

	public void setDay(String day) {
		this.day = day;
	}

	/** 剩余天数 */
	private String day = null;

	public String getJxrq() {
		return jxrq;
	}

	public void setJxrq(String jxrq) {
		this.jxrq = jxrq;
	}

	public String getDqrq() {
		return dqrq;
	}

	public void setDqrq(String dqrq) {
		this.dqrq = dqrq;
	}

	public String getStrGzll() {
		// The listed rate has two fields, gzll and strGzll; setting one leaves the other as it
		// was, so code that changes the rate sets both.
		return strGzll;
	}

	public void setStrGzll(String strGzll) {
		this.strGzll = strGzll;
	}

	public String getJxfs() {
		return jxfs;
	}

	public void setJxfs(String jxfs) {
		this.jxfs = jxfs;
	}

	public String getCPMC() {
		return CPMC;
	}

	public void setCPMC(String CPMC) {
		this.CPMC = CPMC;
	}

	public String getMinPrice() {
		return minPrice;
	}

	public void setMinPrice(String minPrice) {
		this.minPrice = minPrice;
	}

	public String getMaxPrice() {
		return maxPrice;
	}

	public void setMaxPrice(String maxPrice) {
		this.maxPrice = maxPrice;
	}

	public String getBalance() {
		return balance;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

}
