package com.alteren.app.logic.network.http.model.request;

/**
 * updateCheckUrl 的请求参数
 */
public class UpdateCheckReq extends BaseReq {

    private static final long serialVersionUID = 1L;

    private int versionCode;

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }
}
