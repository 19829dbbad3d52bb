package com.alteren.app.logic.network.http.model.request;

/**
 * getYMFundPurchaseInfoUrl, purchaseUrl, redemptionUrl 的请求参数
 */
public class HandleFundReq extends BaseReq {

    private static final long serialVersionUID = 1L;

    private String productId = null;
    private double amount;
    private String payPwd = null;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getPayPwd() {
        return payPwd;
    }

    public void setPayPwd(String payPwd) {
        this.payPwd = payPwd;
    }
}
