package com.alteren.app.logic.network.http.model.request;

/**
 * getMyBankCardInfoUrl 的请求参数
 */
public class GetBindCardInfoReq extends BaseReq {

    private static final long serialVersionUID = 1L;

    private int type;
    private String paymentType = null;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }
}
