/*
 * Serializable description of one fund product for display: id, full and short names, daily
 * increase rate with its text, feature text, minimum investment and a ProductType. Values only
 * pass in through setters and out through getters. Nothing is computed, checked or defaulted
 * beyond null and zero.
 */
package com.alteren.app.logic.model;

import com.alteren.app.logic.common.enums.ProductType;
import java.io.Serializable;

/**
 * 基金产品信息数据模型
 * 
 */
public class FundProduct implements Serializable {
    /**
     * Explicit serialization id; changing it breaks reading of previously serialized instances.
     */
    private static final long serialVersionUID = -1233938426754492058L;

    // 产品ID
    private String productId = null;
    // 产品名称
    private String productName = null;
    // 产品简称
    private String shortName = null;
    // 日增长率
    private float increaseRate = 0;
    // 日增长率描述
    private String rateDesc = null;
    // 产品特点描述
    private String proFeature = null;
    // 最小投资金额
    private double minAmount = 0;
    // 产品类型
    private ProductType productType = null;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public float getIncreaseRate() {
        return increaseRate;
    }

    /**
     * A float with no range check, so a negative daily rate is stored as given.
     */
    public void setIncreaseRate(float increaseRate) {
        this.increaseRate = increaseRate;
    }

    public String getRateDesc() {
        return rateDesc;
    }

    public void setRateDesc(String rateDesc) {
        this.rateDesc = rateDesc;
    }

    public String getProFeature() {
        return proFeature;
    }

    public void setProFeature(String proFeature) {
        this.proFeature = proFeature;
    }

    public double getMinAmount() {
        return minAmount;
    }

    /**
     * Held as a double, and amounts such as 0.1 are not exact in binary, so compare with a
     * tolerance or convert before summing money.
     */
    public void setMinAmount(double minAmount) {
        this.minAmount = minAmount;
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

    /**
     * The short name is set independently of productName and stays null if only the full name was
     * set.
     */
    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

}
