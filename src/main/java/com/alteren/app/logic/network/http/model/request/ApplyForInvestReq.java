package com.alteren.app.logic.network.http.model.request;

/**
 * getMyApplyProductDetailUrl 的请求参数
 */
public class ApplyForInvestReq extends BaseReq {

    private static final long serialVersionUID = 1L;

    private String productId = null;
    private String serialId = null;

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
}
