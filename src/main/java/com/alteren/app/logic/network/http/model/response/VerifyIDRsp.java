package com.alteren.app.logic.network.http.model.response;

/**
 * checkSmsVerifyCodeUrl 的返回数据
 */
public class VerifyIDRsp extends BaseRsp {

    private static final long serialVersionUID = 1L;

    private boolean verified;

    public boolean isVerified() {
        return verified;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }
}
