package com.alteren.app.logic.model;

import java.io.Serializable;

public class MyFixedTerm implements Serializable {

    private static final long serialVersionUID = 1L;

    private String productName = null;
    private double amount;
    private double waitCapital;
    private String collectionDaysDesc = null;
    private double waitEarnings;
    private int state;
    private String productId = null;
    private int productType;
    private String serialId = null;
    private String shortName = null;

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getWaitCapital() {
        return waitCapital;
    }

    public void setWaitCapital(double waitCapital) {
        this.waitCapital = waitCapital;
    }

    public String getCollectionDaysDesc() {
        return collectionDaysDesc;
    }

    public void setCollectionDaysDesc(String collectionDaysDesc) {
        this.collectionDaysDesc = collectionDaysDesc;
    }

    public double getWaitEarnings() {
        return waitEarnings;
    }

    public void setWaitEarnings(double waitEarnings) {
        this.waitEarnings = waitEarnings;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public String getSerialId() {
        return serialId;
    }

    public void setSerialId(String serialId) {
        this.serialId = serialId;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }
}
