package com.alteren.app.logic.network.http.model.vo;

import java.io.Serializable;

public class MyInsuranceListItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private String orderNo = null;
    private String productId = null;
    private float policyPrice;
    private String shortName = null;
    private float yesterdayEarnings;
    private int insuranceType;
    private float amount;
    private float expectedAmount;
    private float procedureFee;
    private float totalEarnings;
    private String productName = null;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public float getPolicyPrice() {
        return policyPrice;
    }

    public void setPolicyPrice(float policyPrice) {
        this.policyPrice = policyPrice;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public float getYesterdayEarnings() {
        return yesterdayEarnings;
    }

    public void setYesterdayEarnings(float yesterdayEarnings) {
        this.yesterdayEarnings = yesterdayEarnings;
    }

    public int getInsuranceType() {
        return insuranceType;
    }

    public void setInsuranceType(int insuranceType) {
        this.insuranceType = insuranceType;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public float getExpectedAmount() {
        return expectedAmount;
    }

    public void setExpectedAmount(float expectedAmount) {
        this.expectedAmount = expectedAmount;
    }

    public float getProcedureFee() {
        return procedureFee;
    }

    public void setProcedureFee(float procedureFee) {
        this.procedureFee = procedureFee;
    }

    public float getTotalEarnings() {
        return totalEarnings;
    }

    public void setTotalEarnings(float totalEarnings) {
        this.totalEarnings = totalEarnings;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }
}
