package com.alteren.app.logic.network.http.model.request;

/**
 * regUrl 的请求参数
 */
public class RegReq extends BaseReq {

    private static final long serialVersionUID = 1L;

    private String mobile = null;
    private String password = null;
    private String recommendCode = null;
    private String registerChannel = null;
    private String registerFlag = null;
    private String trance_id = null;
    private String userName = null;
    private String validCode = null;
    private String deviceNo = null;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getRecommendCode() {
        return recommendCode;
    }

    public void setRecommendCode(String recommendCode) {
        this.recommendCode = recommendCode;
    }

    public String getRegisterChannel() {
        return registerChannel;
    }

    public void setRegisterChannel(String registerChannel) {
        this.registerChannel = registerChannel;
    }

    public String getRegisterFlag() {
        return registerFlag;
    }

    public void setRegisterFlag(String registerFlag) {
        this.registerFlag = registerFlag;
    }

    public String getTrance_id() {
        return trance_id;
    }

    public void setTrance_id(String trance_id) {
        this.trance_id = trance_id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getValidCode() {
        return validCode;
    }

    public void setValidCode(String validCode) {
        this.validCode = validCode;
    }

    public String getDeviceNo() {
        return deviceNo;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }
}
