package com.alteren.app.logic.model;

import java.io.Serializable;

public class TradeRecord3 implements Serializable {

    private static final long serialVersionUID = 1L;

    private String productId = null;
    private String productName = null;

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
}
