package com.alteren.app.logic.network.http.model.request;

/**
 * checkUnBindCardValidUrl, unBindCardUrl, verifyBindCardVCodeUrl, verifyAuthBindCardVCodeUrl, unBindCardAuditUrl 的请求参数
 */
public class BindCardReq extends BaseReq {

    private static final long serialVersionUID = 1L;

    private String userName = null;
    private String bankAccount = null;
    private String validCode = null;
    private String mobile = null;
    private String orderNo = null;
    private String token = null;
    private String mobilePhone = null;
    private String epayCode = null;
    private String certiType = null;
    private String bankType = null;
    private int type;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public String getValidCode() {
        return validCode;
    }

    public void setValidCode(String validCode) {
        this.validCode = validCode;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getEpayCode() {
        return epayCode;
    }

    public void setEpayCode(String epayCode) {
        this.epayCode = epayCode;
    }

    public String getCertiType() {
        return certiType;
    }

    public void setCertiType(String certiType) {
        this.certiType = certiType;
    }

    public String getBankType() {
        return bankType;
    }

    public void setBankType(String bankType) {
        this.bankType = bankType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
