package com.alteren.app.logic.network.http.model.request;

/**
 * checkBankStatusUrl 的请求参数
 */
public class CheckBankStatusReq extends BaseReq {

    private static final long serialVersionUID = 1L;

    private int type;
    private int payType;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }
}
