package com.alteren.app.logic.model;

import java.io.Serializable;

public class InsuranceResult implements Serializable {

    private static final long serialVersionUID = 1L;

    private String productName = null;
    private double insuredAmount;
    private double policyPrice;
    private String onlineLetterUrl = null;
    private String policyNo = null;
    private String userName = null;

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public double getInsuredAmount() {
        return insuredAmount;
    }

    public void setInsuredAmount(double insuredAmount) {
        this.insuredAmount = insuredAmount;
    }

    public double getPolicyPrice() {
        return policyPrice;
    }

    public void setPolicyPrice(double policyPrice) {
        this.policyPrice = policyPrice;
    }

    public String getOnlineLetterUrl() {
        return onlineLetterUrl;
    }

    public void setOnlineLetterUrl(String onlineLetterUrl) {
        this.onlineLetterUrl = onlineLetterUrl;
    }

    public String getPolicyNo() {
        return policyNo;
    }

    public void setPolicyNo(String policyNo) {
        this.policyNo = policyNo;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
