/*
 * Holds one recommended product record as plain mutable fields, each with a getter and setter and
 * no logic or validation of its own. Readers get back exactly the value last set, and no field is
 * derived from another. Being Serializable, a filled instance can be passed or stored in
 * serialized form.
 */
package com.alteren.app.logic.network.http.model.vo;

import java.io.Serializable;

/**
 * 推荐活期产品
 */
public class RecommendCurrentPro implements Serializable {

    /**
     * Object fields start as null and numeric ones at zero, so an instance that was never
     * populated reads back null ids and names and a zero rate and amount.
     */
    private String productId = null;            // 产品id
    private String productName = null;          // 产品名称
    private String comCode = null;              // comCode
    /**
     * interestRate is a float while minAmount below is a double; the setters store the given value
     * unchanged, with no rounding or range check.
     */
    private float interestRate = 0;             // 利率
    private String rateDesc = null;             // 利率描述
    private double minAmount = 0;               // 最小金额
    private String proFeature = null;           // 特点
    private int productType = 0;                // 产品类型
    private int marketType = 0;                 // 市场类型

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

    public String getComCode() {
        return comCode;
    }

    public void setComCode(String comCode) {
        this.comCode = comCode;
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
}
