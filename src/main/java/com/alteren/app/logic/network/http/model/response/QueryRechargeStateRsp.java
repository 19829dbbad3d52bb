package com.alteren.app.logic.network.http.model.response;

/**
 * getRechargeStateUrl 的返回数据
 */
public class QueryRechargeStateRsp extends BaseRsp {

    private static final long serialVersionUID = 1L;

    private String state = null;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
