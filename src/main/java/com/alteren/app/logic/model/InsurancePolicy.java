/*
 * Holds one insurance policy and its product: identifiers, amounts and rates as float, the policy
 * number and investment date as strings, a surrender flag with its text, and a list of
 * InsuranceIncomeItem records. There is no declared constructor, so the implicit no-argument one
 * leaves floats at 0, the flag false and references null until setters run. Accessors pass values
 * through unchanged.
 */
package com.alteren.app.logic.model;

import com.alteren.app.logic.network.http.model.vo.InsuranceIncomeItem;

import java.io.Serializable;
import java.util.List;

// 保险产品
public class InsurancePolicy implements Serializable {
    /**
     * Version number checked when a serialized policy is read back; data written earlier loads
     * only while it stays the same.
     */
    private static final long serialVersionUID = -3063344358701454747L;

    private String productId;//保险产品ID
    private String productName;//保险产品名称
    private float insuredAmount;//保额
    private float policyPrice;//保费
    /**
     * Stored as given, with no scaling between fraction and percentage.
     */
    private float lastMonthRate;//上月年化收益
    private String policyNo;//保单号
    private String investDate;//投保日期
    private float originFee;//原始保费
    private float yesterdayEarnings;//昨日收益
    private float totalEarnings;//自投保期累计收益

    private String notes;
    /**
     * A plain boolean, so "not surrendered" and "never set" both read as false; the description
     * string is separate and never derived from the flag.
     */
    private boolean surrenderState;//退保状态
    private String surrenderStateDesc;//退保状态描述

    private List<InsuranceIncomeItem> incomeRecordList;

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

    public float getPolicyPrice() {
        return policyPrice;
    }

    public void setPolicyPrice(float policyPrice) {
        this.policyPrice = policyPrice;
    }

    public float getYesterdayEarnings() {
        return yesterdayEarnings;
    }

    public void setYesterdayEarnings(float yesterdayEarnings) {
        this.yesterdayEarnings = yesterdayEarnings;
    }

    public float getTotalEarnings() {
        return totalEarnings;
    }

    public void setTotalEarnings(float totalEarnings) {
        this.totalEarnings = totalEarnings;
    }

    public float getInsuredAmount() {
        return insuredAmount;
    }

    public void setInsuredAmount(float insuredAmount) {
        this.insuredAmount = insuredAmount;
    }

    public float getOriginFee() {
        return originFee;
    }

    public void setOriginFee(float originFee) {
        this.originFee = originFee;
    }

    public float getLastMonthRate() {
        return lastMonthRate;
    }

    public void setLastMonthRate(float lastMonthRate) {
        this.lastMonthRate = lastMonthRate;
    }

    public String getPolicyNo() {
        return policyNo;
    }

    public void setPolicyNo(String policyNo) {
        this.policyNo = policyNo;
    }

    public String getInvestDate() {
        return investDate;
    }

    public void setInvestDate(String investDate) {
        this.investDate = investDate;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    /**
     * Uses the is prefix that the JavaBeans convention gives boolean properties, so bean
     * introspection reports a property named surrenderState.
     */
    public boolean isSurrenderState() {
        return surrenderState;
    }

    public void setSurrenderState(boolean surrenderState) {
        this.surrenderState = surrenderState;
    }

    public String getSurrenderStateDesc() {
        return surrenderStateDesc;
    }

    public void setSurrenderStateDesc(String surrenderStateDesc) {
        this.surrenderStateDesc = surrenderStateDesc;
    }

    /**
     * Returns the stored list itself, or null if none was set.
     */
    public List<InsuranceIncomeItem> getIncomeRecordList() {
        return incomeRecordList;
    }

    public void setIncomeRecordList(List<InsuranceIncomeItem> incomeRecordList) {
        // Keeps the caller's list reference rather than a copy, so later edits to that list show
        // up here.
        this.incomeRecordList = incomeRecordList;
    }

}
