/*
 * Full description of one insurance product: identity and names, type, insurer text, rates, term,
 * purchase amounts, waiting periods, fee, income and surrender rules, a list of SurrenderRate
 * entries and two link strings. Each field has a getter and setter that store and return the value
 * unchanged, and nothing ties related fields together, such as limitTime to limitTimeUnit. Only
 * the type starts with a non-null default.
 */
package com.alteren.app.logic.model;

import com.alteren.app.logic.common.enums.InsuranceType;
import java.io.Serializable;
import java.util.List;

/**
 * 保险产品
 * 
 *
 */
public class InsuranceProduct implements Serializable{
	/**
	 * Fixed serialization identity; changing it breaks loading of instances serialized earlier.
	 */
	private static final long serialVersionUID = -1807932342152678288L;
	/**
	 * Package-private fields: code in the same package can set them directly, so the setters are
	 * only the public route in.
	 */
	String productId = null;
	String productName = null;
	String shortName = null;
	/**
	 * Defaults to universal, so a product built without setting a type reports that type rather
	 * than null; setInsuranceType(null) still clears it.
	 */
	InsuranceType insuranceType = InsuranceType.universal;
	String insurers = null;
	/**
	 * Rates and the fee rate are floats, holding roughly seven significant digits; their scale,
	 * such as percent or fraction, is not fixed by this class.
	 */
	float interestRate = 0;
	float lastMonthRate = 0;
	String rateDesc = null;
	/**
	 * A bare count whose unit lives separately in limitTimeUnit, so reading one without the other
	 * gives no complete term.
	 */
	int limitTime = 0;
	String limitTimeUnit = null;
	/**
	 * Whole-number amounts, both zero by default; no setter checks that increaseAmount is positive
	 * or relates it to minAmount.
	 */
	int minAmount = 0;
	int increaseAmount = 0;
	String hesitateLimitTime = null;
	String lockedLimitTime = null;
	String incomeRule = null;
	float originFeeRate = 0;
	String originFeeDesc = null;
	String surrenderRule = null;
	/**
	 * Null until set, and the setter keeps the caller's list reference rather than a copy.
	 */
	List<SurrenderRate> surrenderRateList = null;
	String moreIntroUrl= null;
	String investNoticeUrl = null;
	
	
	
	public InsuranceProduct() {
	}
	public String getProductId() {
		return productId;
	}
	public void setProductId(String productId) {
		this.productId = productId;
	}
	public String getProductName() {
		return productName;
	}
	public void setProductName(String productName) {
		this.productName = productName;
	}
	public String getShortName() {
		return shortName;
	}
	public void setShortName(String shortName) {
		this.shortName = shortName;
	}
	public InsuranceType getInsuranceType() {
		return insuranceType;
	}
	public void setInsuranceType(InsuranceType insuranceType) {
		this.insuranceType = insuranceType;
	}
	public String getInsurers() {
		return insurers;
	}
	public void setInsurers(String insurers) {
		this.insurers = insurers;
	}
	public float getInterestRate() {
		return interestRate;
	}
	public void setInterestRate(float interestRate) {
		this.interestRate = interestRate;
	}
	public String getRateDesc() {
		return rateDesc;
	}
	public void setRateDesc(String rateDesc) {
		this.rateDesc = rateDesc;
	}
	public int getLimitTime() {
		return limitTime;
	}
	public void setLimitTime(int limitTime) {
		this.limitTime = limitTime;
	}
	public String getLimitTimeUnit() {
		return limitTimeUnit;
	}
	public void setLimitTimeUnit(String limitTimeUnit) {
		this.limitTimeUnit = limitTimeUnit;
	}
	public float getLastMonthRate() {
		return lastMonthRate;
	}
	public void setLastMonthRate(float lastMonthRate) {
		this.lastMonthRate = lastMonthRate;
	}
	public int getMinAmount() {
		return minAmount;
	}
	public void setMinAmount(int minAmount) {
		this.minAmount = minAmount;
	}
	public int getIncreaseAmount() {
		return increaseAmount;
	}
	public void setIncreaseAmount(int increaseAmount) {
		this.increaseAmount = increaseAmount;
	}
	public String getHesitateLimitTime() {
		return hesitateLimitTime;
	}
	public void setHesitateLimitTime(String hesitateLimitTime) {
		this.hesitateLimitTime = hesitateLimitTime;
	}
	public String getLockedLimitTime() {
		return lockedLimitTime;
	}
	public void setLockedLimitTime(String lockedLimitTime) {
		this.lockedLimitTime = lockedLimitTime;
	}
	public String getIncomeRule() {
		return incomeRule;
	}
	public void setIncomeRule(String incomeRule) {
		this.incomeRule = incomeRule;
	}
	public float getOriginFeeRate() {
		return originFeeRate;
	}
	public void setOriginFeeRate(float originFeeRate) {
		this.originFeeRate = originFeeRate;
	}
	public String getOriginFeeDesc() {
		return originFeeDesc;
	}
	public void setOriginFeeDesc(String originFeeDesc) {
		this.originFeeDesc = originFeeDesc;
	}
	public String getSurrenderRule() {
		return surrenderRule;
	}
	public void setSurrenderRule(String surrenderRule) {
		this.surrenderRule = surrenderRule;
	}
	public List<SurrenderRate> getSurrenderRateList() {
		return surrenderRateList;
	}
	public void setSurrenderRateList(List<SurrenderRate> surrenderRateList) {
		this.surrenderRateList = surrenderRateList;
	}
	public String getMoreIntroUrl() {
		return moreIntroUrl;
	}
	public void setMoreIntroUrl(String moreIntroUrl) {
		this.moreIntroUrl = moreIntroUrl;
	}
	public String getInvestNoticeUrl() {
		return investNoticeUrl;
	}
	public void setInvestNoticeUrl(String investNoticeUrl) {
		this.investNoticeUrl = investNoticeUrl;
	}
	
	
}
