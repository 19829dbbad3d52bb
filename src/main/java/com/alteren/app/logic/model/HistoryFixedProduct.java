package com.alteren.app.logic.model;

import java.io.Serializable;

public class HistoryFixedProduct implements Serializable {

    private static final long serialVersionUID = 1L;

    private String productName = null;
    private double amount;
    private double receiptCapital;
    private double receiptEarnings;
    private String productId = null;
    private String serialId = null;
    private int productType;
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

    public double getReceiptCapital() {
        return receiptCapital;
    }

    public void setReceiptCapital(double receiptCapital) {
        this.receiptCapital = receiptCapital;
    }

    public double getReceiptEarnings() {
        return receiptEarnings;
    }

    public void setReceiptEarnings(double receiptEarnings) {
        this.receiptEarnings = receiptEarnings;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getSerialId() {
        return serialId;
    }

    public void setSerialId(String serialId) {
        this.serialId = serialId;
    }

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }
}
