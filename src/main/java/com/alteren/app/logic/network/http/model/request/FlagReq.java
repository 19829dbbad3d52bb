package com.alteren.app.logic.network.http.model.request;

/**
 * getUserStateUrl, markStateUrl 的请求参数
 */
public class FlagReq extends BaseReq {

    private static final long serialVersionUID = 1L;

    private int flag;

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
