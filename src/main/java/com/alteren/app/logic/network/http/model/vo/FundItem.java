/*
 * Holds one fund data point: a date, a growth rate, an income-per-unit value, yesterday's income
 * with its date, a net-value date and a refresh time. Each getter and setter pair touches one
 * field. equals compares all seven fields, the three doubles with Double.compare and the four
 * strings with null-aware equals, and hashCode returns the same constant for every instance.
 */
package com.alteren.app.logic.network.http.model.vo;

import java.io.Serializable;

/**
 * 基金信息
 */
public class FundItem implements Serializable {

    /**
     * The fixed serialVersionUID keeps serialization from deriving one from the field list.
     */
    private static final long serialVersionUID = -1340317714660302423L;

    /**
     * 日期
     */
    private String date = null;

    /**
     * 增长率
     */
    private double growthRate = 0;

    /**
     * 基金收益单位
     */
    private double fundIncomeUnit = 0;

    /**
     * 收益日期
     */
    private String incomeDate = null;

    /**
     * 昨日收益
     */
    private double income = 0;

    public String getIncomeDate() {
        return incomeDate;
    }

    public void setIncomeDate(String incomeDate) {
        this.incomeDate = incomeDate;
    }

    public double getIncome() {
        return income;
    }

    public void setIncome(double income) {
        this.income = income;
    }

    /**
     * 净值日
     */
    private String navDate = null;

    /**
     * 刷新时间
     */
    private String flushDate = null;

    /**
     * 日期
     */
    public String getDate() {
        return date;
    }

    /**
     * 日期
     */
    public void setDate(String date) {
        this.date = date;
    }

    /**
     * 增长率
     */
    public double getGrowthRate() {
        return growthRate;
    }

    /**
     * 增长率
     */
    public void setGrowthRate(double growthRate) {
        this.growthRate = growthRate;
    }

    /**
     * 基金收益单位
     */
    public double getFundIncomeUnit() {
        return fundIncomeUnit;
    }

    /**
     * 基金收益单位
     */
    public void setFundIncomeUnit(double fundIncomeUnit) {
        this.fundIncomeUnit = fundIncomeUnit;
    }

    /**
     * 净值日
     */
    public String getNavDate() {
        return navDate;
    }

    /**
     * 净值日
     */
    public void setNavDate(String navDate) {
        this.navDate = navDate;
    }

    /**
     * 刷新时间
     */
    public String getFlushDate() {
        return flushDate;
    }

    /**
     * 刷新时间
     */
    public void setFlushDate(String flushDate) {
        this.flushDate = flushDate;
    }

    @Override
    public boolean equals(Object o) {
        if(this == o)
            return true;
        // Uses getClass rather than instanceof, so an instance of a subclass never equals a
        // FundItem, even with identical fields.
        if(o == null || getClass() != o.getClass())
            return false;

        FundItem fundItem = (FundItem)o;

        // Unlike ==, Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, so
        // two NaN growth rates pass this check.
        if(Double.compare(fundItem.growthRate, growthRate) != 0)
            return false;
        if(Double.compare(fundItem.fundIncomeUnit, fundIncomeUnit) != 0)
            return false;
        if(Double.compare(fundItem.income, income) != 0)
            return false;
        // Null-aware string check: two null dates match, but one null and one set date do not.
        if(date != null ? !date.equals(fundItem.date) : fundItem.date != null)
            return false;
        if(incomeDate != null ? !incomeDate.equals(fundItem.incomeDate) : fundItem.incomeDate != null)
            return false;
        if(navDate != null ? !navDate.equals(fundItem.navDate) : fundItem.navDate != null)
            return false;
        return flushDate != null ? flushDate.equals(fundItem.flushDate) : fundItem.flushDate == null;

    }

    @Override
    public int hashCode() {
        // Every instance returns 0, so any two instances that equals reports as equal also share a
        // hash code.
        return 0;
    }
}
