package com.alteren.app.logic.network.http.model.request;

/**
 * confirmPayUrl 的请求参数
 */
public class ConfirmNewUserInvestReq extends BaseReq {

    private static final long serialVersionUID = 1L;

    private String productCode = null;
    private String approach = null;

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getApproach() {
        return approach;
    }

    public void setApproach(String approach) {
        this.approach = approach;
    }
}
