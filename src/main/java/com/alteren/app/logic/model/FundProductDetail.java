/*
 * Serializable description of one fund product for a detail view: identity strings, a FundCategory
 * type, float price figures, a risk level kept as text, a subscribe flag, two document URLs, a
 * list of FundProductInfo entries and two double rate fields. It has only plain accessors, no
 * validation and no equals override, so two detail objects with the same productId are still
 * distinct under equals.
 */
package com.alteren.app.logic.model;

import com.alteren.app.logic.common.enums.FundCategory;

import java.io.Serializable;
import java.util.List;

/**
 * <p>基金产品详情</p>*
 */

public class FundProductDetail implements Serializable {
	private static final long serialVersionUID = 6066611030308023699L;
	private String productId = null;//产品代码
	private String shortName = null;//产品简称
	private String productName = null; //产品名称
	private FundCategory fundType = null; //基金类型(0=混合型,1=货币型,2=指数型,3=债券型,4=股票型)
	/**
	 * netValue, dayGains and minAmount are float, holding about seven significant digits; widened
	 * to double, 0.1f reads back as 0.10000000149011612, so comparing one with a double of the
	 * same decimal can fail.
	 */
	private float netValue = 0;  // 基金净值
	private float dayGains = 0; //日涨幅
	private float minAmount = 0;//起投金额
	private String  riskLevel = null; //风险级别(1=低风险,2=较低风险,3=中等风险,4=较高风险,5=高风险)
	private boolean valid = false;//认购标志(1=认购,0=不可认购)
	private String fundProfileUrl = null;//基金简介
	private String tradingNotesUrl = null;//交易须知
	/**
	 * Each element is a FundProductInfo, which carries its own date and dayIncreaseRate; the list
	 * reference is stored and returned as is and stays null until set.
	 */
	private List<FundProductInfo> dayGainsList = null;//日涨幅集合
	private double purchaseRates = 0.0d;//申购率
	/**
	 * Held beside purchaseRates with no link between them; neither setter changes the other.
	 */
	private double originalRates = 0.0d;
	public String getProductId() {
		return productId;
	}
	public void setProductId(String productId) {
		this.productId = productId;
	}
	public String getShortName() {
		return shortName;
	}
	public void setShortName(String shortName) {
		this.shortName = shortName;
	}
	public String getProductName() {
		return productName;
	}
	public void setProductName(String productName) {
		this.productName = productName;
	}
	public FundCategory getFundType() {
		return fundType;
	}
	public void setFundType(FundCategory fundType) {
		this.fundType = fundType;
	}
	public float getNetValue() {
		return netValue;
	}
	public void setNetValue(float netValue) {
		this.netValue = netValue;
	}
	public float getDayGains() {
		return dayGains;
	}
	public void setDayGains(float dayGains) {
		this.dayGains = dayGains;
	}
	public float getMinAmount() {
		return minAmount;
	}
	public void setMinAmount(float minAmount) {
		this.minAmount = minAmount;
	}
	public String getRiskLevel() {
		return riskLevel;
	}
	public void setRiskLevel(String riskLevel) {
		this.riskLevel = riskLevel;
	}
	public boolean isValid() {
		return valid;
	}
	public void setValid(boolean valid) {
		this.valid = valid;
	}
	public String getFundProfileUrl() {
		return fundProfileUrl;
	}
	public void setFundProfileUrl(String fundProfileUrl) {
		this.fundProfileUrl = fundProfileUrl;
	}
	public String getTradingNotesUrl() {
		return tradingNotesUrl;
	}
	public void setTradingNotesUrl(String tradingNotesUrl) {
		this.tradingNotesUrl = tradingNotesUrl;
	}
	public List<FundProductInfo> getDayGainsList() {
		return dayGainsList;
	}
	public void setDayGainsList(List<FundProductInfo> dayGainsList) {
		this.dayGainsList = dayGainsList;
	}
	public double getPurchaseRates() {
		return purchaseRates;
	}
	public void setPurchaseRates(double purchaseRates) {
		this.purchaseRates = purchaseRates;
	}
	public double getOriginalRates() {
		return originalRates;
	}
	public void setOriginalRates(double originalRates) {
		this.originalRates = originalRates;
	}
}
