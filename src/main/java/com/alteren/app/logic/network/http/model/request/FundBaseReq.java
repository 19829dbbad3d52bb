package com.alteren.app.logic.network.http.model.request;

/**
 * checkFundPurchaseStateUrl, getFundRedemptionInfoUrl, getMyFundTradeDetailUrl, getMyFundProductDetailUrl 的请求参数
 */
public class FundBaseReq extends BaseReq {

    private static final long serialVersionUID = 1L;

    private String productId = null;
    private String orderId = null;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
