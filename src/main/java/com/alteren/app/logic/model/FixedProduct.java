/*
 * Serializable record of one fixed-term product for listing. It holds ids for the product and, for
 * transfers, the transfer and seller, the base annual rate plus an optional rate range, and the
 * minimum and remaining amounts. It also holds product and market type and flags for empty state,
 * ticket use and transferability. All state sits in private fields reached through plain getters
 * and setters that neither validate nor derive values. transferId and sellerId stay null unless a
 * caller sets them, so code that reads a non-transfer product must allow for that.
 */
package com.alteren.app.logic.model;

import com.alteren.app.logic.common.enums.MarketType;
import com.alteren.app.logic.common.enums.ProductType;
import java.io.Serializable;

/**
 * 定期产品信息数据模型
 * 
 * 
 */
public class FixedProduct implements Serializable {

    /**
     * Explicit serialization id; streams written with another value are rejected when read back.
     */
    private static final long serialVersionUID = 3335571758787991435L;

    // 产品ID
    private String productId = null;

    // 产品转让ID
    private String transferId = null;

    // 产品Title
    private String productName = null;

    // 年化收益率(不带加息)
    private float interestRate = 0;

    /**
     * Optional rate range, null by default. Its length and element order are not checked here, so
     * readers must test for null and length before indexing.
     */
    private float[] interestRateInterval = null;

    // 产品年化收益描述
    private String rateDesc = null;

    // 起投金额
    private double minAmount = 0;

    // 产品特点描述
    private String proFeature = null;

    // 产品特点类型
    private int proFeatureType = 0;

    // 产品属性
    private ProductType productType = null;

    // 产品类型
    private MarketType marketType = null;

    // 剩余可投金额
    private double remainAmount = 0;

    // 预约产品到了预约时间的当前时间
    private long startInvestTime = 0;
    // 是否 为空 真 或 者 假
    private boolean isEmpty = false;
    // 为空时文案描述
    private String emptyDesc = null;

    // 是否使用理财券
    private boolean useTicket = false;
    
    // 是否可转让
    private boolean canTrasfer;

	/**
	 * canTrasfer has no initializer, so on a new instance it is false, the same as the flags with
	 * explicit defaults.
	 */
	public boolean isCanTrasfer() {
		return canTrasfer;
	}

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

	public String getTransferId() {
		return transferId;
	}

	public void setTransferId(String transferId) {
		this.transferId = transferId;
	}

	public void setProductName(String productName) {
		this.productName = productName;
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

	/**
	 * Stores the caller's array itself, so later changes to that array show through
	 * getInterestRateInterval, which hands out the same array.
	 */
	public void setInterestRateInterval(float[] interestRateInterval) {
		this.interestRateInterval = interestRateInterval;
	}

	public String getRateDesc() {
		return rateDesc;
	}

	public void setRateDesc(String rateDesc) {
		this.rateDesc = rateDesc;
	}

	public double getMinAmount() {
		return minAmount;
	}

	public void setMinAmount(double minAmount) {
		this.minAmount = minAmount;
	}

	public String getProFeature() {
		return proFeature;
	}

	public void setProFeature(String proFeature) {
		this.proFeature = proFeature;
	}

	public int getProFeatureType() {
		return proFeatureType;
	}

	public void setProFeatureType(int proFeatureType) {
		this.proFeatureType = proFeatureType;
	}

	public ProductType getProductType() {
		return productType;
	}

	public void setProductType(ProductType productType) {
		this.productType = productType;
	}

	public double getRemainAmount() {
		return remainAmount;
	}

	public void setRemainAmount(double remainAmount) {
		this.remainAmount = remainAmount;
	}

	public long getStartInvestTime() {
		return startInvestTime;
	}

	/**
	 * Kept as a long that reads 0 until set; no unit or epoch is fixed by this class.
	 */
	public void setStartInvestTime(long startInvestTime) {
		this.startInvestTime = startInvestTime;
	}

	public MarketType getMarketType() {
		return marketType;
	}

	public void setMarketType(MarketType marketType) {
		this.marketType = marketType;
	}

	public boolean isEmpty() {
		return isEmpty;
	}

	public void setEmpty(boolean isEmpty) {
		this.isEmpty = isEmpty;
	}

	public String getEmptyDesc() {
		return emptyDesc;
	}

	public void setEmptyDesc(String emptyDesc) {
		this.emptyDesc = emptyDesc;
	}

	public boolean isUseTicket() {
		return useTicket;
	}

	public void setUseTicket(boolean useTicket) {
		this.useTicket = useTicket;
	}

	/**
	 * Reads sellerId, which is declared after the accessors; Java field order does not affect
	 * access. The field stays null until set, which is the case for entries that are not
	 * transfers.
	 */
	public String getSellerId() {
		return sellerId;
	}

	public void setSellerId(String sellerId) {
		this.sellerId = sellerId;
	}

	// 卖家id  	sellerId 	转让产品特有字段
	private String sellerId = null;

}
