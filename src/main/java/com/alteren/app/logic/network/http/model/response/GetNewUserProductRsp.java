/*
 * Holds details of one product as a mix of types. Names, amounts, dates, counts and the rate are
 * kept as Strings, the term as an int and the expected earnings as a double. Every setter stores
 * its argument and every getter returns it unchanged. String fields stay null and numeric fields
 * stay zero until set, so a zero term or zero earnings can also mean the value never arrived.
 */
package com.alteren.app.logic.network.http.model.response;

/**
 * 新手标详情
 */
public class GetNewUserProductRsp extends BaseRsp {

    private static final long serialVersionUID = -1815969338550500559L;

    /** 产品名称 */
    private String productName = null;

    /** 产品代码 */
    private String stockCode = null;

    /** 投资金额 */
    private String principal = null;

    /** 体验金额 */
    private String experienceAmount = null;

    /** 产品期限 */
    private int limitTime = 0;

    /** 体验开始日期 */
    private String profitStartDteStr = null;

    /** 体验结束日期 */
    private String profitEndDateStr = null;

    /** 预期奖励条数 */
    private String totalCount = null;

    /** 可领奖励条数 */
    private String validCount = null;

    /** 年化收益率 */
    private String rate = null;

    /** 投资进度 */
    private String investProgress = null;

    /** 预计体验收益 */
    private double expectEarnings = 0;

    /**
     * This is a double, while principal and experienceAmount are Strings, so comparing or
     * combining them needs a parse first.
     */
    public double getExpectEarnings() {
        return expectEarnings;
    }

    public void setExpectEarnings(double expectEarnings) {
        this.expectEarnings = expectEarnings;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getStockCode() {
        return stockCode;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public String getPrincipal() {
        return principal;
    }

    public void setPrincipal(String principal) {
        this.principal = principal;
    }

    public String getExperienceAmount() {
        return experienceAmount;
    }

    public void setExperienceAmount(String experienceAmount) {
        this.experienceAmount = experienceAmount;
    }

    /**
     * Returns 0 when unset. The unit of the term is not defined in this class.
     */
    public int getLimitTime() {
        return limitTime;
    }

    public void setLimitTime(int limitTime) {
        this.limitTime = limitTime;
    }

    /**
     * The field name keeps its spelling "Dte". Renaming this getter or its setter changes the
     * property name that JavaBeans-style tooling derives from it.
     */
    public String getProfitStartDteStr() {
        return profitStartDteStr;
    }

    public void setProfitStartDteStr(String profitStartDteStr) {
        this.profitStartDteStr = profitStartDteStr;
    }

    public String getProfitEndDateStr() {
        return profitEndDateStr;
    }

    public void setProfitEndDateStr(String profitEndDateStr) {
        this.profitEndDateStr = profitEndDateStr;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * totalCount and validCount are independent strings and are not compared here.
     */
    public String getValidCount() {
        return validCount;
    }

    public void setValidCount(String validCount) {
        this.validCount = validCount;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getInvestProgress() {
        return investProgress;
    }

    public void setInvestProgress(String investProgress) {
        this.investProgress = investProgress;
    }
}
