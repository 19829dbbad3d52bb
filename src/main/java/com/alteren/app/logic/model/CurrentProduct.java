/*
 * Serializable carrier for one current product as listed for display: identity, seven-day rate and
 * its text, minimum amount, feature text, product and market type enums, and an empty flag with
 * its own message. Every field starts at null, zero or false, and only the setters change them. No
 * method validates or derives a value, so a reader must check isEmpty and test for null before
 * using the rest.
 */
package com.alteren.app.logic.model;

import com.alteren.app.logic.common.enums.MarketType;
import com.alteren.app.logic.common.enums.ProductType;
import java.io.Serializable;

/**
 * 活期产品信息数据模型
 * 
 * 
 */
public class CurrentProduct implements Serializable {
    /**
     * Explicit serialization id; changing it makes streams written under the old value fail to
     * deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -1352847555093435992L;

    // 产品ID
    private String productId = null;
    // 产品Title
    private String productName = null;
    // 产品编号
    private String comCode = null;
    // 产品的七日化收益率
    private float interestRate = 0;
    // 产品七日化收益率描述
    private String rateDesc = null;
    // 最小投资金额(最小赎回金额、最小转入金额)
    private double minAmount = 0;
    // 产品特点描述
    private String proFeature = null;
    // 产品种类
    private ProductType productType = null;
    // 产品子类型
    private MarketType marketType = null;
    // 是否 为空 真 或 者 假
    private boolean isEmpty = false;
    // 为空时文案描述
    private String emptyDesc = null;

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

    /**
     * Stored as a float with no range check, so the unit and scale of the rate are left to the
     * caller that sets it.
     */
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

    public ProductType getProductType() {
        return productType;
    }

    public void setProductType(ProductType productType) {
        this.productType = productType;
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

    /**
     * Named setEmpty rather than setIsEmpty, so JavaBeans tools pair it with isEmpty() as a
     * property called empty.
     */
    public void setEmpty(boolean isEmpty) {
        this.isEmpty = isEmpty;
    }

    public String getEmptyDesc() {
        return emptyDesc;
    }

    /**
     * Message for the empty case; nothing ties it to the isEmpty flag, so it can hold text while
     * the flag is false.
     */
    public void setEmptyDesc(String emptyDesc) {
        this.emptyDesc = emptyDesc;
    }

}
