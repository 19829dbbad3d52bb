package com.alteren.app.logic.network.http.model.request;

/**
 * setPhoneNumberUrl 的请求参数
 */
public class SetPhoneReq extends BaseReq {

    private static final long serialVersionUID = 1L;

    private String phoneNumber = null;
    private String verifyCode = null;
    private int type;

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
