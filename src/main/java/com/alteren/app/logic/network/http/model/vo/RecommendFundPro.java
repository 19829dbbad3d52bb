/*
 * Holds one recommended fund product record in private fields, each with a plain getter and
 * setter; values go in and come out unchanged, and no field depends on another.
 */
package com.alteren.app.logic.network.http.model.vo;

import java.io.Serializable;

/**
 * 推荐基金产品
 */
public class RecommendFundPro implements Serializable {

    /**
     * The fixed serialVersionUID keeps serialized instances compatible across builds as long as it
     * and the field layout stay unchanged.
     */
    private static final long serialVersionUID = -8397910240993670682L;

    private String productId = null;
    private String productName = null;
    /**
     * shortName is set independently of productName; neither is derived from the other.
     */
    private String shortName = null;
    private float interestRate = 0;             // 利率
    private String rateDesc = null;             // 利率描述
    /**
     * minAmount is a float here, so a double amount must be narrowed to float before setMinAmount
     * accepts it, keeping only about seven significant digits.
     */
    private float minAmount = 0;                // 最小金额
    private String proFeature = null;           // 特点
    private int productType = 0;                // 产品类型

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

    public float getMinAmount() {
        return minAmount;
    }

    public void setMinAmount(float minAmount) {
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

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }
}
