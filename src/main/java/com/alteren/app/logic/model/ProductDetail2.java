/*
 * Serializable detail of one investable product. It holds id and name, ProductType, an annual rate
 * with an optional rate range, and a term length with an optional term range and its TimeUnit. It
 * also holds minimum and remaining amounts, the interest repayment type and InvestType2. Three
 * enum fields start with defaults, ProductType.normal, InvestType2.termInvest and TimeUnit.day, so
 * a new instance already reads as a normal term product counted in days. The rest start at null or
 * zero, and setters store what they are given without checks.
 */
package com.alteren.app.logic.model;

import com.alteren.app.logic.common.enums.InterestType;
import com.alteren.app.logic.common.enums.InvestType2;
import com.alteren.app.logic.common.enums.ProductType;
import com.alteren.app.logic.common.enums.TimeUnit;
import java.io.Serializable;

/**
 * 产品信息数据模型
 * 
 * 
 */
public class ProductDetail2 implements Serializable 
{

	/**
	 * Explicit serialization id; streams written with a different id fail to load.
	 */
	private static final long serialVersionUID = 3609649147580691779L;

	// 产品ID
	private String productId = null;

	// 产品Title
	private String productName = null;

	//产品属性
	private ProductType productType = ProductType.normal;

	// 年化收益率
	private float interestRate = 0;

	//收益率区间
	private float[] interestRateInterval = null;
	
	// 产品期限
	private int investTimeLimit = 0;

	//期限区间
	private int[] investTimeLimitInterval = null;

	// 最小投资金额(起投金额)
	private double minInvestAmount = 0;

	// 剩余可投金额
	private double remainAmount = 0;

	// 利息回款方式
	private InterestType interestType = null;

	// 投资产品类型
	private InvestType2 investType = InvestType2.termInvest;

	// 产品期限时间单位
	private TimeUnit timeLimitUnit = TimeUnit.day;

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

	public ProductType getProductType() {
		return productType;
	}

	public void setProductType(ProductType productType) {
		this.productType = productType;
	}

	public float getInterestRate() {
		return interestRate;
	}

	public void setInterestRate(float interestRate) {
		this.interestRate = interestRate;
	}

	public float[] getInterestRateInterval() {
		return interestRateInterval;
	}

	public void setInterestRateInterval(float[] interestRateInterval) {
		this.interestRateInterval = interestRateInterval;
	}

	/**
	 * The term length counts units of timeLimitUnit: 30 with TimeUnit.day reads as 30 days, so
	 * change both fields together.
	 */
	public int getInvestTimeLimit() {
		return investTimeLimit;
	}

	public void setInvestTimeLimit(int investTimeLimit) {
		this.investTimeLimit = investTimeLimit;
	}

	public int[] getInvestTimeLimitInterval() {
		return investTimeLimitInterval;
	}

	/**
	 * Stores the caller's array itself. Its length and order are not checked, so readers must test
	 * for null before indexing.
	 */
	public void setInvestTimeLimitInterval(int[] investTimeLimitInterval) {
		this.investTimeLimitInterval = investTimeLimitInterval;
	}

	public double getMinInvestAmount() {
		return minInvestAmount;
	}

	public void setMinInvestAmount(double minInvestAmount) {
		this.minInvestAmount = minInvestAmount;
	}

	public double getRemainAmount() {
		return remainAmount;
	}

	public void setRemainAmount(double remainAmount) {
		this.remainAmount = remainAmount;
	}

	public InterestType getInterestType() {
		return interestType;
	}

	/**
	 * interestType has no default, unlike investType, so it is null until set.
	 */
	public void setInterestType(InterestType interestType) {
		this.interestType = interestType;
	}

	public InvestType2 getInvestType() {
		return investType;
	}

	public void setInvestType(InvestType2 investType) {
		this.investType = investType;
	}

	public TimeUnit getTimeLimitUnit() {
		return timeLimitUnit;
	}

	/**
	 * Accepts null, which replaces the TimeUnit.day default and leaves investTimeLimit without a
	 * unit.
	 */
	public void setTimeLimitUnit(TimeUnit timeLimitUnit) {
		this.timeLimitUnit = timeLimitUnit;
	}

}
