/*
 * Holds the full detail of one insurance product: identity and names, type code, rates, term and
 * its unit, purchase amounts, hesitation and lock periods, income, fee and surrender rules, a
 * surrender rate table and two optional links. The instance fields have package access, so code in
 * the same package can read or write them without the accessors. Numbers start at 0, strings and
 * the list start at null, and every setter stores its argument unchanged.
 */
package com.alteren.app.logic.network.http.model.response;

import com.alteren.app.logic.network.http.model.vo.SurrenderRateItem;

import java.util.List;

/**
 * 保险产品详情
 */
public class GetInsuranceProductDetailRsp extends BaseRsp{
	
	/**
	 * 			serialVersionUID
	 */
	private static final long serialVersionUID = 8411160510819739213L;
	/**
	 * 			保险产品ID。保险产品唯一标识。
	 */
	String productId = null;
	/**
	 * 			保险产品名称。全称。
	 */
	String productName = null;
	/**
	 * 			产品简称。保险产品常用名称。以该名称展示在应用界面。
	 */
	String shortName = null;
	/**
	 * 			<ul>
	 * 				<li>保险类型:1-车险，2-寿险，3-意外险，4-财险，99-其他</li>
	 * 		   </ul>
	 */
	int insuranceType = 0;
	/**
	 * 			保险公司
	 */
	String insurers = null;
	/**
	 * 			预期年化收益率，注意单位%
	 */
	float interestRate = 0;
	/**
	 * 			收益说明
	 */
	String rateDesc = null;	
	/**
	 * 			保障期限
	 */
	int limitTime = 0;
	/**
	 * 			年/月
	 */
	String limitTimeUnit = null;
	/**
	 * 			近一月理财年化收益率，注意单位%
	 */
	float lastMonthRate = 0;
	/**
	 * 			起投金额
	 */
	int minAmount = 0;
	/**
	 * 			递增金额
	 */
	int increaseAmount = 0;
	/**
	 * 			犹豫期限。格式为:  x月x天；x天 等以及其它可以直观表达时间的内容
	 */
	String hesitateLimitTime = null;
	/**
	 * 			锁定期限。格式为:  x月x天；x天 等以及其它可以直观表达时间的内容
	 */
	String lockedLimitTime = null;
	/**
	 * 			收益规则
	 */
	String incomeRule = null;
	/**
	 * 			手续费费率
	 */
	float originFeeRate = 0;
	/**
	 * 			手续费收取规则描述
	 */
	String originFeeDesc = null;
	/**
	 * 			赎回规则
	 */
	String surrenderRule = null;
	/**
	 * 			赎回费率表
	 */
	List<SurrenderRateItem> surrenderRateList = null;
	/**
	 * 			更多资料url，为空串或null则代表不展示
	 */
	String moreIntroUrl = null;
	/**
	 * 			投保须知，为空串或null则代表不展示
	 */
	String investNoticeUrl = null;
	
	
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
	/**
	 * The default of 0 is not among the codes listed for insuranceType, so a 0 here means the type
	 * was never set or was set to 0.
	 */
	public int getInsuranceType() {
		return insuranceType;
	}
	public void setInsuranceType(int insuranceType) {
		this.insuranceType = insuranceType;
	}
	public String getInsurers() {
		return insurers;
	}
	public void setInsurers(String insurers) {
		this.insurers = insurers;
	}
	/**
	 * Returns the rate as a float in percent units, so 4.5 stands for 4.5 percent, not 450
	 * percent; divide by 100 before using it as a fraction.
	 */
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
	/**
	 * limitTime is read together with limitTimeUnit: a limitTime of 3 with a unit of years means
	 * three years, and the int alone does not say which unit applies.
	 */
	public int getLimitTime() {
		return limitTime;
	}
	public void setLimitTime(int limitTime) {
		this.limitTime = limitTime;
	}
	public float getLastMonthRate() {
		return lastMonthRate;
	}
	public void setLastMonthRate(float lastMonthRate) {
		this.lastMonthRate = lastMonthRate;
	}
	public String getLimitTimeUnit() {
		return limitTimeUnit;
	}
	public void setLimitTimeUnit(String limitTimeUnit) {
		this.limitTimeUnit = limitTimeUnit;
	}
	/**
	 * minAmount and increaseAmount are whole numbers stored as given; this class does not check
	 * that either is positive or that one is a multiple of the other.
	 */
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
	/**
	 * These periods are free text in the formats described above, so they cannot be compared as
	 * durations without parsing.
	 */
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
	
	/**
	 * Returns the stored surrender rate table itself, and callers get null rather than an empty
	 * list when it was never set.
	 */
	public List<SurrenderRateItem> getSurrenderRateList() {
		return surrenderRateList;
	}
	public void setSurrenderRateList(List<SurrenderRateItem> surrenderRateList) {
		this.surrenderRateList = surrenderRateList;
	}	
	/**
	 * Check for both null and an empty string before using this value, because the getter returns
	 * whichever one was set.
	 */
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
