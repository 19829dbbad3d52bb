package com.alteren.app.logic.network.http.model.request;

/**
 * getRechargeStateUrl 的请求参数
 */
public class QueryRechargeStateReq extends BaseReq {

    private static final long serialVersionUID = 1L;

    private String applyNo = null;

    public String getApplyNo() {
        return applyNo;
    }

    public void setApplyNo(String applyNo) {
        this.applyNo = applyNo;
    }
}
