/*
 * Serializable bean describing a fund holding's profit details: fund and bank identifiers,
 * transfer limits, date strings, a link string and a trade amount. Every field starts null or 0
 * and changes only through its setter, with no parsing, formatting or checks, so values come back
 * exactly as the caller put them in.
 */
package com.alteren.app.logic.model;

import java.io.Serializable;

/**
 * 盈宝产品详情赎回信息
 * 
 */
public class FundProfitInfo implements Serializable {

    /**
     * Keeping this number fixed lets serialized copies written before a field change still be
     * read, as long as the changes stay compatible.
     */
    private static final long serialVersionUID = 4084931155940114631L;

    private String aliasName = null;
    private String innerCode = null;
    private String fundName = null;
    private String fundCode = null;
    /**
     * The bank code, name and account are three independent strings; nothing here keeps them
     * consistent with each other.
     */
    private String bankCode = null;
    private String bankName = null;
    private String bankAccount = null;
    /**
     * Both limits and limitAmount are held as text, so any numeric comparison has to parse them
     * first, and each is null while unset.
     */
    private String singleLimit = null;
    private String oneDayLimit = null;
    /**
     * Dates stay plain strings with no fixed format; comparing or ordering them needs them parsed
     * first.
     */
    private String profitDate = null;   // 收益到账日
    private String profitedDate = null;  // 上次收益到账日
    private String applyTime = null;   // 申请时间
    private String profitUrl = null;
    private String comCode = null;
    /**
     * A double, so decimal amounts are approximations; 0.1 + 0.2, for instance, gives
     * 0.30000000000000004.
     */
    private double tradeAmount = 0;    // 交易金额
    private String limitAmount = null;

    public String getAliasName() {
        return aliasName;
    }

    public void setAliasName(String aliasName) {
        this.aliasName = aliasName;
    }

    public String getInnerCode() {
        return innerCode;
    }

    public void setInnerCode(String innerCode) {
        this.innerCode = innerCode;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getFundName() {
        return fundName;
    }

    public void setFundName(String fundName) {
        this.fundName = fundName;
    }

    public String getFundCode() {
        return fundCode;
    }

    public void setFundCode(String fundCode) {
        this.fundCode = fundCode;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public String getSingleLimit() {
        return singleLimit;
    }

    public void setSingleLimit(String singleLimit) {
        this.singleLimit = singleLimit;
    }

    public String getOneDayLimit() {
        return oneDayLimit;
    }

    public void setOneDayLimit(String oneDayLimit) {
        this.oneDayLimit = oneDayLimit;
    }

    public String getProfitDate() {
        return profitDate;
    }

    public void setProfitDate(String profitDate) {
        this.profitDate = profitDate;
    }

    public String getProfitedDate() {
        return profitedDate;
    }

    public void setProfitedDate(String profitedDate) {
        this.profitedDate = profitedDate;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public String getProfitUrl() {
        return profitUrl;
    }

    public void setProfitUrl(String profitUrl) {
        this.profitUrl = profitUrl;
    }

    public String getComCode() {
        return comCode;
    }

    public void setComCode(String comCode) {
        this.comCode = comCode;
    }

    public double getTradeAmount() {
        return tradeAmount;
    }

    public void setTradeAmount(double tradeAmount) {
        this.tradeAmount = tradeAmount;
    }

    public String getLimitAmount() {
        return limitAmount;
    }

    public void setLimitAmount(String limitAmount) {
        this.limitAmount = limitAmount;
    }

}
