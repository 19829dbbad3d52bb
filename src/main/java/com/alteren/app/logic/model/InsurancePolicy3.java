/*
 * Serializable bean for one insurance policy: product id and name, four float amounts, two dates
 * kept as unparsed strings, and a policy number, all set and read through plain accessors with no
 * checks.
 */
package com.alteren.app.logic.model;

import java.io.Serializable;

/**
 * 保险单
 */

public class InsurancePolicy3 implements Serializable{

    /**
     * A fixed serialVersionUID keeps earlier serialized instances readable after compatible edits
     * such as adding accessors; change it only when the stored form must be rejected.
     */
    private static final long serialVersionUID = -3220922710283861318L;
    private String productId;
    private String productName;
    /**
     * Amounts are float, which holds about seven significant digits: 12345678.9f is stored as
     * 12345679, so large sums lose their cents.
     */
    private float arrivalAmount;
    private float insuredAmount;
    private float policyPrice;
    private float serviceFee;
    /**
     * Dates are strings; no format is imposed or parsed here.
     */
    private String investDate;
    private String surrenderDate;
    private String policyNo;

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

    public float getArrivalAmount() {
        return arrivalAmount;
    }

    public void setArrivalAmount(float arrivalAmount) {
        this.arrivalAmount = arrivalAmount;
    }

    public float getInsuredAmount() {
        return insuredAmount;
    }

    public void setInsuredAmount(float insuredAmount) {
        this.insuredAmount = insuredAmount;
    }

    public float getPolicyPrice() {
        return policyPrice;
    }

    public void setPolicyPrice(float policyPrice) {
        this.policyPrice = policyPrice;
    }

    public float getServiceFee() {
        return serviceFee;
    }

    public void setServiceFee(float serviceFee) {
        this.serviceFee = serviceFee;
    }

    public String getInvestDate() {
        return investDate;
    }

    public void setInvestDate(String investDate) {
        this.investDate = investDate;
    }

    public String getSurrenderDate() {
        return surrenderDate;
    }

    public void setSurrenderDate(String surrenderDate) {
        this.surrenderDate = surrenderDate;
    }

    public String getPolicyNo() {
        return policyNo;
    }

    public void setPolicyNo(String policyNo) {
        this.policyNo = policyNo;
    }
}
