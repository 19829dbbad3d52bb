package com.alteren.app.logic.model;

import java.io.Serializable;
import java.util.List;

public class ApplyInvest implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<ProductInfo2> investDetailList = null;
    private double amount;
    private String productName = null;
    private int productType;

    public List<ProductInfo2> getInvestDetailList() {
        return investDetailList;
    }

    public void setInvestDetailList(List<ProductInfo2> investDetailList) {
        this.investDetailList = investDetailList;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }
}
