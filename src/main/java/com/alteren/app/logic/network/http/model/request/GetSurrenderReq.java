package com.alteren.app.logic.network.http.model.request;

/**
 * surrenderUrl 的请求参数
 */
public class GetSurrenderReq extends BaseReq {

    private static final long serialVersionUID = 1L;

    private String orderNo = null;
    private String payPwd = null;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getPayPwd() {
        return payPwd;
    }

    public void setPayPwd(String payPwd) {
        this.payPwd = payPwd;
    }
}
