/*
 * Serializable bean for a fund redemption view: fund and bank details, limits, two amounts, a
 * redemption count, link strings and date strings. Each field is stored and returned as given by
 * its accessor pair, with defaults of null for strings and 0 for numbers. Nothing ties the fields
 * together, so a caller filling one in must set every value it later reads.
 */
package com.alteren.app.logic.model;

import java.io.Serializable;

/**
 * 易赎
 * 
 */
public class FundRedeemInfo implements Serializable{

    /**
     * A fixed serialVersionUID keeps serialized copies readable across compatible field changes;
     * changing the number makes older copies fail to load with InvalidClassException.
     */
    private static final long serialVersionUID = 4084931155940114631L;
    private String aliasName = null;
    private String innerCode = null;
    private String fundName = null;
    private String fundCode = null;
    private String bankCode = null;
    private String bankName = null;
    private String bankAccount = null;
    /**
     * Limits are strings, not numbers, so callers must parse them before comparing against
     * redeemableAmount or tradeAmount.
     */
    private String singleLimit = null;
    private String oneDayLimit = null;
    /**
     * Independent of tradeAmount: both default to 0 and no method keeps one in step with the
     * other.
     */
    private double redeemableAmount = 0;// 可取现金额
    /**
     * Like applyTime, a raw string; no format is enforced here.
     */
    private String repayDate = null;
    /**
     * An int starting at 0; the setter accepts any value, negatives included.
     */
    private int redeemCount = 0;// 累计提取次数
    private String profitUrl = null;
    /**
     * Kept next to profitUrl as a second separate string; either may be null.
     */
    private String quickRedeemUrl = null;
    private String comCode = null;
    private String applyTime = null;
    /**
     * Doubles store decimal amounts approximately, e.g. 0.1 + 0.2 yields 0.30000000000000004, so
     * exact equality tests on amounts can fail.
     */
    private double tradeAmount = 0;// 可赎回金额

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

    public double getRedeemableAmount() {
        return redeemableAmount;
    }

    public void setRedeemableAmount(double redeemableAmount) {
        this.redeemableAmount = redeemableAmount;
    }

    public String getRepayDate() {
        return repayDate;
    }

    public void setRepayDate(String repayDate) {
        this.repayDate = repayDate;
    }

    public int getRedeemCount() {
        return redeemCount;
    }

    public void setRedeemCount(int redeemCount) {
        this.redeemCount = redeemCount;
    }

    public String getProfitUrl() {
        return profitUrl;
    }

    public void setProfitUrl(String profitUrl) {
        this.profitUrl = profitUrl;
    }

    public String getQuickRedeemUrl() {
        return quickRedeemUrl;
    }

    public void setQuickRedeemUrl(String quickRedeemUrl) {
        this.quickRedeemUrl = quickRedeemUrl;
    }

    public String getComCode() {
        return comCode;
    }

    public void setComCode(String comCode) {
        this.comCode = comCode;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public double getTradeAmount() {
        return tradeAmount;
    }

    public void setTradeAmount(double tradeAmount) {
        this.tradeAmount = tradeAmount;
    }

}
