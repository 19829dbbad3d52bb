package com.alteren.app.logic.network.http.model.request;

/**
 * getInvestRedwrapInfoUrl 的请求参数
 */
public class GiveFisRedwrapReq extends BaseReq {

    private static final long serialVersionUID = 1L;

    private String productCode = null;

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }
}
