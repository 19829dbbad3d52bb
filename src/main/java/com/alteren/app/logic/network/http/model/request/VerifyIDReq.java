package com.alteren.app.logic.network.http.model.request;

/**
 * setNewLoginPasswordUrl, checkSmsVerifyCodeUrl, checkUserCertiInfoUrl 的请求参数
 */
public class VerifyIDReq extends BaseReq {

    private static final long serialVersionUID = 1L;

    private String phoneNum = null;
    private String newPwd = null;
    private String verifyCode = null;
    private String idNum = null;
    private String realName = null;

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getNewPwd() {
        return newPwd;
    }

    public void setNewPwd(String newPwd) {
        this.newPwd = newPwd;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public String getIdNum() {
        return idNum;
    }

    public void setIdNum(String idNum) {
        this.idNum = idNum;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }
}
