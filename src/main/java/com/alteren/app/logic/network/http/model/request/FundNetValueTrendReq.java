package com.alteren.app.logic.network.http.model.request;

public class FundNetValueTrendReq extends BaseReq {

    private static final long serialVersionUID = 1L;

    private String productId = null;
    private int type;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
