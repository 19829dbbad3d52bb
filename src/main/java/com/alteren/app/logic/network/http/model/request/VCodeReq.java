package com.alteren.app.logic.network.http.model.request;

/**
 * checkFundAccountInfoUrl 的请求参数
 */
public class VCodeReq extends BaseReq {

    private static final long serialVersionUID = 1L;

    private String verifyCode = null;

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }
}
