/*
 * Holds one fund product: id, names, gains over a day, month, quarter, half year and year, net
 * value, minimum amount, an integer fund type, a risk level, two URLs and a tag. Each value passes
 * through its getter and setter with no checks or conversion. Gains, net value and minimum amount
 * are float, so they carry about seven significant digits; a value such as 1.23456789 is stored as
 * 1.2345679.
 */
package com.alteren.app.logic.network.http.model.vo;

import java.io.Serializable;

public class FundProductItem implements Serializable{


	private static final long serialVersionUID = -2545449597567270683L;
	private String productId;
	private String productName;
	private String shortName;
	private float yearGains;
	private float dayGains;
	private float monthlyGains;
	private float quarterGains;
	private float halfYearGains;
	private float netValue;
	private float minAmount;
	private int fundType;
	private String riskLevel;
	private String fundProfileUrl;
	private String tradingNotesUrl;
	private String tag;
	
	/**
	 * Every explicit default here equals Java's own default for the field's type, so removing a
	 * line would not change the starting state.
	 */
	public FundProductItem(){
		productId = null;
		productName = null;
		shortName = null;
		yearGains = 0f;
		dayGains = 0f;
		monthlyGains = 0f;
		quarterGains = 0f;
		halfYearGains = 0f;
		netValue = 0f;
		minAmount = 0f;
		fundType = 0;
		riskLevel = null;
		fundProfileUrl = null;
		tradingNotesUrl = null;
		tag = null;
	}

	/** productId **/
	public String getProductId() {
		return productId;
	}
	public void setProductId(String productId) {
		this.productId = productId;
	}

	/** shortName **/
	public String getShortName() {
		return shortName;
	}
	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

	/** yearGains **/
	public float getYearGains() {
		return yearGains;
	}
	public void setYearGains(float yearGains) {
		this.yearGains = yearGains;
	}

	/** dayGains **/
	public float getDayGains() {
		return dayGains;
	}
	public void setDayGains(float dayGains) {
		this.dayGains = dayGains;
	}

	/** netValue **/
	public float getNetValue() {
		return netValue;
	}
	public void setNetValue(float netValue) {
		this.netValue = netValue;
	}

	/** minAmount **/
	public float getMinAmount() {
		return minAmount;
	}
	/**
	 * minAmount is a float here, while AlterenTicketItem, AlterenTicketsItem and GjfToGjqItem hold
	 * it as double and InsuranceProductItem holds it as int. Values moved between these types need
	 * a cast or a conversion.
	 */
	public void setMinAmount(float minAmount) {
		this.minAmount = minAmount;
	}

	/** fundType **/
	public int getFundType() {
		return fundType;
	}
	/**
	 * Any int is accepted, and this class does not define which codes it may hold.
	 */
	public void setFundType(int fundType) {
		this.fundType = fundType;
	}

	/** riskLevel **/
	public String getRiskLevel() {
		return riskLevel;
	}
	public void setRiskLevel(String riskLevel) {
		this.riskLevel = riskLevel;
	}

	/** fundProfileUrl **/
	public String getFundProfileUrl() {
		return fundProfileUrl;
	}
	public void setFundProfileUrl(String fundProfileUrl) {
		this.fundProfileUrl = fundProfileUrl;
	}

	/** tradingNotesUrl **/
	public String getTradingNotesUrl() {
		return tradingNotesUrl;
	}
	public void setTradingNotesUrl(String tradingNotesUrl) {
		this.tradingNotesUrl = tradingNotesUrl;
	}
	
	/** productName **/
	public String getProductName() {
		return productName;
	}
	public void setProductName(String productName) {
		this.productName = productName;
	}

	/** monthlyGains **/	
	public float getMonthlyGains() {
		return monthlyGains;
	}
	public void setMonthlyGains(float monthlyGains) {
		this.monthlyGains = monthlyGains;
	}

	/** quarterGains **/	
	public float getQuarterGains() {
		return quarterGains;
	}
	public void setQuarterGains(float quarterGains) {
		this.quarterGains = quarterGains;
	}

	/** halfYearGains **/	
	public float getHalfYearGains() {
		return halfYearGains;
	}
	public void setHalfYearGains(float halfYearGains) {
		this.halfYearGains = halfYearGains;
	}

	/**
	 * tag is a free string and stays null until it is set.
	 */
	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}
	
}
