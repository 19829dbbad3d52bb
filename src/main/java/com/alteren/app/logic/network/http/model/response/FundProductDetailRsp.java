/*
 * Carries a fund product's detail figures: names, a type code, net value, day gain and minimum
 * amount as floats, a risk level, a validity flag, two document links, a history list of net
 * values and two rates. The accessors only store and return fields, without checks. Numbers
 * default to zero except the two rates, which default to -1.
 */
package com.alteren.app.logic.network.http.model.response;

import com.alteren.app.logic.network.http.model.vo.HistoryNetValue;

import java.util.List;

public class FundProductDetailRsp extends BaseRsp {
	private static final long serialVersionUID = 4629149375075609443L;
	
	private String shortName = null;
	private String productName = null;
	private int fundType = 0;
	/**
	 * These three use float, unlike the double rates below, so they keep about seven significant
	 * digits; a net value such as 1.2345678 is stored as the nearest float.
	 */
	private float netValue = 0.00F; 
	private float dayGains = 0.00F; 
	private float minAmount = 0.00F; 
	private String riskLevel = null; 
	private boolean valid = false;
	
	private String fundProfileUrl = null;
	private String tradingNotesUrl = null;
	
	private List<HistoryNetValue> dayGainsList = null;
	
	/**
	 * Both rates start at -1 instead of 0. A reading of -1 therefore shows that the setter never
	 * ran, or was given -1, while 0 remains available as a real rate.
	 */
	private double purchaseRates = -1;
	private double originalRates = -1;
	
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
	public int getFundType() {
		return fundType;
	}
	public void setFundType(int fundType) {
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
	public List<HistoryNetValue> getDayGainsList() {
		return dayGainsList;
	}
	public void setDayGainsList(List<HistoryNetValue> dayGainsList) {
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
