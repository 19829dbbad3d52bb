package com.alteren.app.logic.network.http.model.request;

/**
 * getSurrenderDetailUrl 的请求参数
 */
public class GetSurrenderDetailReq extends BaseReq {

    private static final long serialVersionUID = 1L;

    private String orderNo = null;
    private String policyNo = null;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getPolicyNo() {
        return policyNo;
    }

    public void setPolicyNo(String policyNo) {
        this.policyNo = policyNo;
    }
}
