/*
 * Holds the listing data of one term product as a mutable value object: each accessor only reads
 * or writes its own private field, with no validation, conversion or link between fields. Unset
 * fields stay null, 0 or false, so a real zero or false from the source looks the same as a
 * missing value. Serialization writes every field, since none is transient.
 */
package com.alteren.app.logic.network.http.model.vo;

import com.alteren.app.logic.common.enums.TimeUnit;

import java.io.Serializable;

public class TermProductItem implements Serializable {

	/**
	 * Java checks this fixed value when reading a serialized instance: changing it makes old
	 * streams fail with InvalidClassException, while adding fields without changing it keeps them
	 * readable.
	 */
	private static final long serialVersionUID = 3825214387667261761L;

	/** 产品ID	 */
	private String productId = null;
	/** 产品名称	 */
	private String productName = null;
	/** 产品简称 */
	private String shortName = null;
	/** 产品类型	 */
	private int productType = 0;
	/** 收益率	 */
	private float interestRate = 0F;
	/** 收益率范围	 */
	private String interestRateRange = null;
	/** 收益类型 */
	private int interestType = 0;
	/** 收益描述 */
	private String interestTypeDesc = null;
	/** 产品固定天数(不能转让) */
	private int limitTime = 0;
	/** 产品有限天数(可以转让) */
	private String limitTimeRange = null;
	/** 期限单位	 */
	private TimeUnit limitTimeUnit = null;
	/** 起投金额	 */
	private float minAmount = 0F;
	/** 产品剩余份额 */
	private float remainAmount = 0F;
	/** 进度百分比	 */
	private float progress = 0F;
	/** 是否可用红包 */
	private boolean userCoin = false;
	/** 开始投资时间	 */
	private int startInvestTime = 0;
	/** 增长金额	 */
	private float increaseAmount = 0F;
	/** 投资开始时间	 */
	private String startDate = null;
	/** 投资结束时间	 */
	private String endDate = null;
	/** 预约结束时间	 */
	private String publishDate = null;
	/** 产品风险等级 */
	private String riskRating = null;
	/** 万份收益	 */
	private float tenThousIncome = 0F;
	/**是否可以转让*/
	private boolean canTrasfer;
	/**是否使用红包*/
	private boolean useTicket = false;

	/**是否可以转让*/
	public boolean isCanTrasfer() {
		return canTrasfer;
	}

	/**是否可以转让*/
	public void setCanTrasfer(boolean canTrasfer) {
		this.canTrasfer = canTrasfer;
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

	public int getProductType() {
		return productType;
	}

	public void setProductType(int productType) {
		this.productType = productType;
	}

	/**
	 * 收益率
	 */
	public float getInterestRate() {
		// The rate is a float with about seven significant digits, and 0.1 is held as
		// 0.10000000149011612, so round when formatting instead of printing or comparing the raw
		// value.
		return interestRate;
	}

	/**
	 * 收益率
	 */
	public void setInterestRate(float interestRate) {
		this.interestRate = interestRate;
	}

	public String getInterestRateRange() {
		return interestRateRange;
	}

	public void setInterestRateRange(String interestRateRange) {
		this.interestRateRange = interestRateRange;
	}

	public int getInterestType() {
		return interestType;
	}

	public void setInterestType(int interestType) {
		this.interestType = interestType;
	}

	public String getInterestTypeDesc() {
		return interestTypeDesc;
	}

	public void setInterestTypeDesc(String interestTypeDesc) {
		this.interestTypeDesc = interestTypeDesc;
	}

	public int getLimitTime() {
		return limitTime;
	}

	public void setLimitTime(int limitTime) {
		this.limitTime = limitTime;
	}

	public String getLimitTimeRange() {
		return limitTimeRange;
	}

	public void setLimitTimeRange(String limitTimeRange) {
		this.limitTimeRange = limitTimeRange;
	}

	public TimeUnit getLimitTimeUnit() {
		return limitTimeUnit;
	}

	public void setLimitTimeUnit(TimeUnit limitTimeUnit) {
		// The unit is stored apart from limitTime and limitTimeRange and defaults to null; a
		// non-null value that is not serializable makes serializing the whole item throw
		// NotSerializableException.
		this.limitTimeUnit = limitTimeUnit;
	}

	/**
	 * 起投金额
	 */
	public float getMinAmount() {
		return minAmount;
	}

	/**
	 * 起投金额
	 */
	public void setMinAmount(float minAmount) {
		// Amounts share the float limit: from 8388608 upward a float holds no fractions, so
		// 12345678.9 set here reads back as 12345679.0.
		this.minAmount = minAmount;
	}

	public float getRemainAmount() {
		return remainAmount;
	}

	public void setRemainAmount(float remainAmount) {
		this.remainAmount = remainAmount;
	}

	public float getProgress() {
		return progress;
	}

	public void setProgress(float progress) {
		this.progress = progress;
	}

	public boolean userCoin() {
		// Reads the flag written by setUserCoin; useTicket is a separate field with its own
		// accessors, and neither setter touches the other.
		return userCoin;
	}

	public void setUserCoin(boolean userCoin) {
		this.userCoin = userCoin;
	}

	public int getStartInvestTime() {
		return startInvestTime;
	}

	public void setStartInvestTime(int startInvestTime) {
		this.startInvestTime = startInvestTime;
	}

	public float getIncreaseAmount() {
		return increaseAmount;
	}

	public void setIncreaseAmount(float increaseAmount) {
		this.increaseAmount = increaseAmount;
	}

	public String getStartDate() {
		// Dates are kept as text exactly as set, so sorting or comparing them needs parsing by the
		// caller; plain string order works only when every value shares one zero-padded layout.
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	/**
	 * 预约结束时间
	 */
	public String getPublishDate() {
		return publishDate;
	}

	/**
	 * 预约结束时间
	 */
	public void setPublishDate(String publishDate) {
		this.publishDate = publishDate;
	}

	public String getRiskRating() {
		return riskRating;
	}

	public void setRiskRating(String riskRating) {
		this.riskRating = riskRating;
	}

	public float getTenThousIncome() {
		return tenThousIncome;
	}

	public void setTenThousIncome(float tenThousIncome) {
		this.tenThousIncome = tenThousIncome;
	}

	public boolean isUseTicket() {
		return useTicket;
	}

	public void setUseTicket(boolean useTicket) {
		this.useTicket = useTicket;
	}

}
