/*
 * Serializable bean for one fund product row: identity names, a date kept as text, day-to-year
 * increase rates, unit net value, a regular-investment minimum and an interest label.
 * FundProductDetail holds a list of these as its dayGainsList, and the class offers only plain
 * accessors with no checks.
 */
package com.alteren.app.logic.model;

import java.io.Serializable;

/**
 * <p>基金产品</p>*
 */

//定义一个基金产品的类
public class FundProductInfo implements Serializable {
    /**
     * Serialization id; it must stay fixed for previously serialized rows to read back.
     */
    private static final long serialVersionUID = 357602806549344422L;
    private String productId = null;//产品代码
    private String productName = null; //产品名称
    private String shortName = null; //产品简称
    /**
     * Raw text with no parsing here, so any date format passes through unchanged and nothing
     * checks it.
     */
    private String date = null;
    /**
     * The only float rate; the others are double, so dayIncreaseRate keeps only about seven
     * significant digits and widens to double when mixed with them.
     */
    private float dayIncreaseRate = 0; //日涨幅
    private double yearIncreaseRate = 0; //年涨幅
    private double halfIncreaseRate = 0; // 半年涨幅
    private double quarterIncreaseRate = 0; // 季度涨幅
    private double monthIncreaseRate = 0; // 月涨幅
    private double netValue = 0;    // 单位净值
    private double applyMin = 0;//定投起投金额
    private String label = null;//是否含息 含息 不含息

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

    public double getYearIncreaseRate() {
        return yearIncreaseRate;
    }

    public void setYearIncreaseRate(double yearIncreaseRate) {
        this.yearIncreaseRate = yearIncreaseRate;
    }

    public double getNetValue() {
        return netValue;
    }

    public void setNetValue(double netValue) {
        this.netValue = netValue;
    }

    public double getApplyMin() {
        return applyMin;
    }

    public void setApplyMin(double applyMin) {
        this.applyMin = applyMin;
    }

    public double getHalfIncreaseRate() {
        return halfIncreaseRate;
    }

    public void setHalfIncreaseRate(double halfIncreaseRate) {
        this.halfIncreaseRate = halfIncreaseRate;
    }

    public double getQuarterIncreaseRate() {
        return quarterIncreaseRate;
    }

    public void setQuarterIncreaseRate(double quarterIncreaseRate) {
        this.quarterIncreaseRate = quarterIncreaseRate;
    }

    public double getMonthIncreaseRate() {
        return monthIncreaseRate;
    }

    public void setMonthIncreaseRate(double monthIncreaseRate) {
        this.monthIncreaseRate = monthIncreaseRate;
    }

    public float getDayIncreaseRate() {
        return dayIncreaseRate;
    }

    public void setDayIncreaseRate(float dayIncreaseRate) {
        this.dayIncreaseRate = dayIncreaseRate;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getLabel() {
        return label;
    }

    /**
     * Stores any string; nothing here limits it to the two label values named beside the field.
     */
    public void setLabel(String label) {
        this.label = label;
    }

}
