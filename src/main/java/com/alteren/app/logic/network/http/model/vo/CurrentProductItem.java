/*
 * Carries one demand product. It holds identity and naming fields, a company code, a type, an
 * interest rate in percent, income per ten thousand units, minimum and step amounts, a risk
 * rating, a fund type, an open date and an investment start value. Numbers are primitives with
 * defaults, so an unset field reads as a value rather than null, while strings start null. Each
 * getter and setter pair reads or replaces one field without checks.
 */
package com.alteren.app.logic.network.http.model.vo;

import java.io.Serializable;

/**
 * @Description:活期产品
 */
public class CurrentProductItem implements Serializable {

    /**
     * The fixed serialVersionUID keeps serialization from deriving one from the field list.
     */
    private static final long serialVersionUID = 9215736780284909808L;

    /**
     * 产品Id
     */
    private String productId = null;

    /**
     * 产品名称
     */
    private String productName = null;

    /**
     * 产品简称
     */
    private String shortName = null;

    /**
     * 公司号
     */
    private String comCode = null;

    /**
     * 产品类型
     */
    private int productType = 1;

    /**
     * 利率(%)
     */
    private float interestRate = 0;

    /**
     * 每万份收益
     */
    private float tenThousIncome = 0;

    /**
     * 起投金额
     */
    private float minAmount = 0;

    /**
     * 风险等级
     */
    private String riskRating = null;

    /**
     * 基金类型  大于1为基金
     */
    private int fundType = 0;

    /**
     * 开放日
     */
    private String publishDate = null;

    /**
     * 递增金额
     */
    private float increaseAmount = 0;

    /**
     * 投资开始日期
     */
    private int startInvestTime = 0;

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

    public String getComCode() {
        return comCode;
    }

    public void setComCode(String comCode) {
        this.comCode = comCode;
    }

    /**
     * productType starts at 1, not 0, so an item whose type was never set still reads as type 1.
     */
    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    /**
     * The rate is held in percent, so 4.5 means 4.5% and must be divided by 100 before use as a
     * multiplier.
     */
    public float getInterestRate() {
        return interestRate;
    }

    public void setInterestRate(float interestRate) {
        this.interestRate = interestRate;
    }

    public float getTenThousIncome() {
        return tenThousIncome;
    }

    public void setTenThousIncome(float tenThousIncome) {
        this.tenThousIncome = tenThousIncome;
    }

    public float getMinAmount() {
        return minAmount;
    }

    public void setMinAmount(float minAmount) {
        this.minAmount = minAmount;
    }

    public String getRiskRating() {
        return riskRating;
    }

    public void setRiskRating(String riskRating) {
        this.riskRating = riskRating;
    }

    /**
     * By the field note, only values greater than 1 mark a fund: 2 is a fund, while the default 0
     * and the value 1 are not.
     */
    public int getFundType() {
        return fundType;
    }

    public void setFundType(int fundType) {
        this.fundType = fundType;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public float getIncreaseAmount() {
        return increaseAmount;
    }

    public void setIncreaseAmount(float increaseAmount) {
        this.increaseAmount = increaseAmount;
    }

    /**
     * startInvestTime is an int, unlike the string publishDate.
     */
    public int getStartInvestTime() {
        return startInvestTime;
    }

    public void setStartInvestTime(int startInvestTime) {
        this.startInvestTime = startInvestTime;
    }
}
