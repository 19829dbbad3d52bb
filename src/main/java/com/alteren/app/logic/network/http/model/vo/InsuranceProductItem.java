/*
 * Holds one insurance product: ids and names, an integer type, insurers, rates and a rate
 * description, a limit time with its unit, minimum and step amounts, hesitation and lock periods
 * as text, income and surrender rules, a fee rate with its description, a list of
 * SurrenderRateItem entries, and two URLs. Each value passes through its getter and setter with no
 * checks. Absent numbers read as 0, and absent strings and the list read as null.
 */
package com.alteren.app.logic.network.http.model.vo;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class's members, and any added,
 * removed or retyped field changes it. Serializing an instance also serializes surrenderRateList
 * and its elements, so they must be serializable at run time.
 */
public class InsuranceProductItem implements Serializable{

	/**
	 * The fields have no access modifier, so other classes in the same package can read and write
	 * them without the accessors.
	 */
	String productId ;
	String productName ;
	String shortName ;
	int insuranceType ;
	String insurers ;
	float interestRate ;
	float lastMonthRate ;
	String rateDesc ;
	/**
	 * limitTime is a bare count whose unit comes from limitTimeUnit, so both must be read
	 * together. The code does not check the unit's text.
	 */
	int limitTime ;
	String limitTimeUnit ;
	/**
	 * minAmount and increaseAmount are ints, so fractional amounts cannot be held here.
	 */
	int minAmount ;
	int increaseAmount ;
	/**
	 * These period fields are strings, unlike the int limitTime, so any number they hold must be
	 * parsed first.
	 */
	String hesitateLimitTime ;
	String lockedLimitTime ;
	String incomeRule ;
	float originFeeRate ;
	String originFeeDesc ;
	String surrenderRule ;
	List<SurrenderRateItem> surrenderRateList ;
	String moreIntroUrl ;
	String investNoticeUrl ;
	
	public InsuranceProductItem(){
		productId = null;
		productName = null;
		shortName = null;
		insuranceType = 0;
		insurers = null;
		interestRate = 0f;
		lastMonthRate = 0f;
		rateDesc = null;
		limitTime = 0;
		limitTimeUnit = null;
		minAmount = 0;
		increaseAmount = 0;
		hesitateLimitTime = null;
		lockedLimitTime = null;
		incomeRule = null;
		originFeeRate = 0f;
		originFeeDesc = null;
		surrenderRule = null;
		surrenderRateList = null;
		moreIntroUrl = null;
		investNoticeUrl = null;
	}

	/** productId **/
	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	/** productName **/
	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	/** shortName **/
	public String getShortName() {
		return shortName;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

	/** insuranceType **/
	public int getInsuranceType() {
		return insuranceType;
	}

	public void setInsuranceType(int insuranceType) {
		this.insuranceType = insuranceType;
	}

	/** insurers **/
	public String getInsurers() {
		return insurers;
	}

	public void setInsurers(String insurers) {
		this.insurers = insurers;
	}

	/** interestRate **/
	public float getInterestRate() {
		return interestRate;
	}

	public void setInterestRate(float interestRate) {
		this.interestRate = interestRate;
	}

	/** lastMonthRate **/
	public float getLastMonthRate() {
		return lastMonthRate;
	}

	public void setLastMonthRate(float lastMonthRate) {
		this.lastMonthRate = lastMonthRate;
	}

	/** rateDesc **/
	public String getRateDesc() {
		return rateDesc;
	}

	public void setRateDesc(String rateDesc) {
		this.rateDesc = rateDesc;
	}

	/** limitTime **/
	public int getLimitTime() {
		return limitTime;
	}

	public void setLimitTime(int limitTime) {
		this.limitTime = limitTime;
	}

	/** limitTimeUnit **/
	public String getLimitTimeUnit() {
		return limitTimeUnit;
	}

	public void setLimitTimeUnit(String limitTimeUnit) {
		this.limitTimeUnit = limitTimeUnit;
	}

	/** minAmount **/
	public int getMinAmount() {
		return minAmount;
	}

	public void setMinAmount(int minAmount) {
		this.minAmount = minAmount;
	}

	/** increaseAmount **/
	public int getIncreaseAmount() {
		return increaseAmount;
	}

	public void setIncreaseAmount(int increaseAmount) {
		this.increaseAmount = increaseAmount;
	}

	/** hesitateLimitTime **/
	public String getHesitateLimitTime() {
		return hesitateLimitTime;
	}

	public void setHesitateLimitTime(String hesitateLimitTime) {
		this.hesitateLimitTime = hesitateLimitTime;
	}

	/** lockedLimitTime **/
	public String getLockedLimitTime() {
		return lockedLimitTime;
	}

	public void setLockedLimitTime(String lockedLimitTime) {
		this.lockedLimitTime = lockedLimitTime;
	}

	/** incomeRule **/
	public String getIncomeRule() {
		return incomeRule;
	}

	public void setIncomeRule(String incomeRule) {
		this.incomeRule = incomeRule;
	}

	/** originFeeRate **/
	public float getOriginFeeRate() {
		return originFeeRate;
	}

	public void setOriginFeeRate(float originFeeRate) {
		this.originFeeRate = originFeeRate;
	}

	/** originFeeDesc **/
	public String getOriginFeeDesc() {
		return originFeeDesc;
	}

	public void setOriginFeeDesc(String originFeeDesc) {
		this.originFeeDesc = originFeeDesc;
	}

	/** surrenderRule **/
	public String getSurrenderRule() {
		return surrenderRule;
	}

	public void setSurrenderRule(String surrenderRule) {
		this.surrenderRule = surrenderRule;
	}

	/** surrenderRateList **/
	public List<SurrenderRateItem> getSurrenderRateList() {
		return surrenderRateList;
	}

	/**
	 * Stores the given list reference, and the getter returns that same reference. A caller's
	 * later edits to the list therefore change this product, and a null list stays null.
	 */
	public void setSurrenderRateList(List<SurrenderRateItem> surrenderRateList) {
		this.surrenderRateList = surrenderRateList;
	}

	/** moreIntroUrl **/
	public String getMoreIntroUrl() {
		return moreIntroUrl;
	}

	public void setMoreIntroUrl(String moreIntroUrl) {
		this.moreIntroUrl = moreIntroUrl;
	}

	/** investNoticeUrl **/
	public String getInvestNoticeUrl() {
		return investNoticeUrl;
	}

	public void setInvestNoticeUrl(String investNoticeUrl) {
		this.investNoticeUrl = investNoticeUrl;
	}
	
}
