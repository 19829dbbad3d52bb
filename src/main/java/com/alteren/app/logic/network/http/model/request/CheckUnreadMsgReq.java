package com.alteren.app.logic.network.http.model.request;

/**
 * checkUnreadMsgUrl 的请求参数
 */
public class CheckUnreadMsgReq extends BaseReq {

    private static final long serialVersionUID = 1L;

    private int[] types = null;

    public int[] getTypes() {
        return types;
    }

    public void setTypes(int[] types) {
        this.types = types;
    }
}
