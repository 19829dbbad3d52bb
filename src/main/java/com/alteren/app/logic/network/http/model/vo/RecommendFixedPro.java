/*
 * Holds one recommended product record with boolean, text, float, double and long fields, each
 * exposed by a getter and setter that store and return the value as is. No method reads another
 * field, so fields can be set in any order and no combination is checked; for example, transferId
 * may be set while canTrasfer stays false. Being Serializable, a filled instance can be passed in
 * serialized form.
 */
package com.alteren.app.logic.network.http.model.vo;

import java.io.Serializable;

/**
 * 推荐定期产品
 */
public class RecommendFixedPro implements Serializable {

    /**
     * canTrasfer has no initializer, so by Java default it starts false, the same start value that
     * useTicket sets explicitly.
     */
    private boolean canTrasfer;                 // 购买后是否可以转让
    private String productId = null;            // 产品id
    private String transferId = null;           // 转让id
    private String productName = null;          // 产品名
    private float interestRate = 0;             // 利率
    /**
     * interestRateRange is free text kept apart from the float interestRate; setting one never
     * updates the other.
     */
    private String interestRateRange = null;    // 利率范围
    private String rateDesc = null;             // 利率描述
    private double minAmount = 0;               // 最小金额
    private String proFeature = null;           // 特点
    private int proFeatureType = 0;             // 特点类型
    private int productType = 0;                // 产品类型
    private int marketType = 0;                 // 市场类型
    /**
     * remainAmount and minAmount are doubles, so values compared or summed from them carry binary
     * floating-point rounding.
     */
    private double remainAmount = 0;            // 剩余投资金额
    /**
     * startInvestTime is a long defaulting to 0; the class attaches no unit or time zone to it, so
     * it holds whatever the setter's caller supplies.
     */
    private long startInvestTime = 0;           // 开始投资时间
    private boolean useTicket = false;          // 是否可以使用红包
    private String sellerId = null;             // 卖家Id

    /**
     * Boolean fields use the is prefix for their readers, so bean-style mapping sees canTrasfer
     * and useTicket as properties.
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

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getTransferId() {
        return transferId;
    }

    public void setTransferId(String transferId) {
        this.transferId = transferId;
    }

    public float getInterestRate() {
        return interestRate;
    }

    public void setInterestRate(float interestRate) {
        this.interestRate = interestRate;
    }

    public String getInterestRateRange() {
        return interestRateRange;
    }

    public void setInterestRateRange(String interestRateRange) {
        this.interestRateRange = interestRateRange;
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

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public int getMarketType() {
        return marketType;
    }

    public void setMarketType(int marketType) {
        this.marketType = marketType;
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

    public void setStartInvestTime(long startInvestTime) {
        this.startInvestTime = startInvestTime;
    }

    public boolean isUseTicket() {
        return useTicket;
    }

    public void setUseTicket(boolean useTicket) {
        this.useTicket = useTicket;
    }

    public String getSellerId() {
        return sellerId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }
}
