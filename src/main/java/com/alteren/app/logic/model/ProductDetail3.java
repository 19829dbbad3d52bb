/*
 * Serializable bean for one product's details: a name, amounts and rates held in wrapper types,
 * several date strings, an int code and a pre-format remaining amount. The accessors only store
 * and return values.
 */
package com.alteren.app.logic.model;

import java.io.Serializable;

public class ProductDetail3 implements Serializable {

	/**
	 * The static getSerialVersionUID method returns this value, 1L.
	 */
	private static final long serialVersionUID = 1L;
	private String CPMC = null; // 产品名称
	/**
	 * Double and Float wrappers default to null, and unboxing a null one into a primitive, as in
	 * double d = getBalance(), throws NullPointerException.
	 */
	private Double balance = null; // 可用余额
	private Float gzll = null; // 当前收益
	/**
	 * A separate string next to gzll; nothing here keeps the two in step.
	 */
	private String strGzll = null;
	private String dqrq = null;
	private String jxrq = null;
	private String fxrq = null;
	private Double baseAmount = null; // 基础投资金额
	private Double minPrice = null; // 起投价格
	private Double maxPrice = null;
	/**
	 * No initializer, so as a primitive it starts at 0.0 rather than null like the other amounts.
	 */
	private double remainMoneyBeforeFormat;
	/**
	 * Starts at 0; the setter accepts any int.
	 */
	private int jxfs = 0; 
	private String day = null;
	
	
	public double getRemainMoneyBeforeFormat() {
		return remainMoneyBeforeFormat;
	}

	public void setRemainMoneyBeforeFormat(double remainMoneyBeforeFormat) {
		this.remainMoneyBeforeFormat = remainMoneyBeforeFormat;
	}

	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	public String getCPMC() {
		return CPMC;
	}

	public void setCPMC(String CPMC) {
		this.CPMC = CPMC;
	}

	public Double getBalance() {
		return balance;
	}

	public void setBalance(Double balance) {
		this.balance = balance;
	}

	public Float getGzll() {
		return gzll;
	}

	public void setGzll(Float gzll) {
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

	public Double getBaseAmount() {
		return baseAmount;
	}

	public void setBaseAmount(Double baseAmount) {
		this.baseAmount = baseAmount;
	}

	public Double getMinPrice() {
		return minPrice;
	}

	public void setMinPrice(Double minPrice) {
		this.minPrice = minPrice;
	}

	public Double getMaxPrice() {
		return maxPrice;
	}

	public void setMaxPrice(Double maxPrice) {
		this.maxPrice = maxPrice;
	}

	public int getJxfs() {
		return jxfs;
	}

	public void setJxfs(int jxfs) {
		this.jxfs = jxfs;
	}

	public String getDay() {
		return day;
	}

	public void setDay(String day) {
		this.day = day;
	}

}
