package com.alteren.app.logic.network.http.model.request;

/**
 * closeGesturePwdUrl 的请求参数
 */
public class GestureCloseReq extends BaseReq {

    private static final long serialVersionUID = 1L;

    private String pwd = null;
    private int type;

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
