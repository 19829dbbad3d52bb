package com.alteren.app.logic.network.http.model.vo;

import java.io.Serializable;

public class MyTermItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private double amount;
    private String shortName = null;
    private String productName = null;
    private String productId = null;
    private int state;
    private double waitCapital;
    private double waitEarnings;
    private int productType;
    private String serialId = null;
    private String collectionDaysDesc = null;

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public double getWaitCapital() {
        return waitCapital;
    }

    public void setWaitCapital(double waitCapital) {
        this.waitCapital = waitCapital;
    }

    public double getWaitEarnings() {
        return waitEarnings;
    }

    public void setWaitEarnings(double waitEarnings) {
        this.waitEarnings = waitEarnings;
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

    public String getCollectionDaysDesc() {
        return collectionDaysDesc;
    }

    public void setCollectionDaysDesc(String collectionDaysDesc) {
        this.collectionDaysDesc = collectionDaysDesc;
    }
}
