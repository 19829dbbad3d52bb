/*
 * Transfer info response made of one double, one int and eleven strings, each exposed by a plain
 * getter and setter. Only remainMoneyBeforeFormat and jxfs are numeric; the other amounts and the
 * dates are text for the caller to parse.
 */
package com.alteren.app.logic.network.http.model.response;

/**
 * 获取转让信息回应
 */
public class GetTransInfoRsp extends BaseRsp {

	/**
	 * Set to 1; changing it makes instances serialized earlier fail to load.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * 转让对象剩余份金额
	 */
	private double remainMoneyBeforeFormat;
	/**
	 * 产品名称
	 */
	private String CPMC = null;
	/**
	 * 转让股权可转让金额
	 */
	private String balance = null;
	/**
	 * 转让股权预期收益率
	 */
	private String gzll = null;
	/**
	 * 转让股权预期收益率(预期，非固定)
	 */
	private String strGzll = null;
	/**
	 * 转让股权到期日期
	 */
	private String dqrq = null;
	/**
	 * 转让股权计息日期
	 */
	private String jxrq = null;
	/**
	 * 转让股权结息日期
	 */
	private String fxrq = null;
	/**
	 * 转让股权基准金额
	 */
	private String baseAmount = null;
	/**
	 * 最小转让金额
	 */
	private String minPrice = null;
	/**
	 * 最大转让金额 
	 */
	private String maxPrice = null;
	/**转让股权结息方式 
	 * 0-返本付息，1-固定收益，2-天天开息，3-变动收益*/
	private int jxfs = 0;
	/**
	 * 转让股权周期（天数）
	 */
	private String day = null;

	public double getRemainMoneyBeforeFormat() {
		return remainMoneyBeforeFormat;
	}

	public void setRemainMoneyBeforeFormat(double remainMoneyBeforeFormat) {
		this.remainMoneyBeforeFormat = remainMoneyBeforeFormat;
	}

	public String getCPMC() {
		return CPMC;
	}

	/**
	 * The parameter is cPMC and the field is CPMC, so the assignment needs no this qualifier.
	 */
	public void setCPMC(String cPMC) {
		CPMC = cPMC;
	}

	public String getBalance() {
		return balance;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public String getGzll() {
		return gzll;
	}

	public void setGzll(String gzll) {
		this.gzll = gzll;
	}

	public String getStrGzll() {
		return strGzll;
	}

	public void setStrGzll(String strGzll) {
		this.strGzll = strGzll;
	}

	public String getDqrq() {
		return dqrq;
	}

	public void setDqrq(String dqrq) {
		this.dqrq = dqrq;
	}

	public String getJxrq() {
		return jxrq;
	}

	public void setJxrq(String jxrq) {
		this.jxrq = jxrq;
	}

	public String getFxrq() {
		return fxrq;
	}

	public void setFxrq(String fxrq) {
		this.fxrq = fxrq;
	}

	public String getBaseAmount() {
		return baseAmount;
	}

	public void setBaseAmount(String baseAmount) {
		this.baseAmount = baseAmount;
	}

	public String getMinPrice() {
		return minPrice;
	}

	/**
	 * minPrice and maxPrice are strings, and this class never compares them, so any range check
	 * must happen after parsing.
	 */
	public void setMinPrice(String minPrice) {
		this.minPrice = minPrice;
	}

	public String getMaxPrice() {
		return maxPrice;
	}

	public void setMaxPrice(String maxPrice) {
		this.maxPrice = maxPrice;
	}

	public int getJxfs() {
		return jxfs;
	}

	/**
	 * Stores any int without checking it against the four codes listed on the field.
	 */
	public void setJxfs(int jxfs) {
		this.jxfs = jxfs;
	}

	/**
	 * The day count comes as text; parse it before doing arithmetic.
	 */
	public String getDay() {
		return day;
	}

	public void setDay(String day) {
		this.day = day;
	}

}
