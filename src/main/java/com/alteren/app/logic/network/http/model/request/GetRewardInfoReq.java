package com.alteren.app.logic.network.http.model.request;

/**
 * getRewardInfoUrl 的请求参数
 */
public class GetRewardInfoReq extends BaseReq {

    private static final long serialVersionUID = 1L;

    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
