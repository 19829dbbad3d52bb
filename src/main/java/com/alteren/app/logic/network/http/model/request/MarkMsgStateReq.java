package com.alteren.app.logic.network.http.model.request;

/**
 * markMsgStateUrl 的请求参数
 */
public class MarkMsgStateReq extends BaseReq {

    private static final long serialVersionUID = 1L;

    private int type;
    private int state;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
