package com.alteren.app.logic.network.http.model.request;

/**
 * getInsuranceProductDetailUrl 的请求参数
 */
public class GetInsuranceDetailReq extends BaseReq {

    private static final long serialVersionUID = 1L;

    private String productId = null;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
