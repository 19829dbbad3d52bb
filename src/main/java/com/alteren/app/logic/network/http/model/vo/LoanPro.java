package com.alteren.app.logic.network.http.model.vo;

import java.io.Serializable;

public class LoanPro implements Serializable {

    private static final long serialVersionUID = 1L;

    private String productDesc = null;

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }
}
