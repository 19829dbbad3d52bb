package com.alteren.app.logic.network.http.model.request;

/**
 * openAccountPreUrl 的请求参数
 */
public class OpenOrActivateAccountReq extends BaseReq {

    private static final long serialVersionUID = 1L;

    private int userRole;
    private int userType;
    private String idNumber = null;
    private String userName = null;
    private String bankCardId = null;
    private String mobile = null;

    public int getUserRole() {
        return userRole;
    }

    public void setUserRole(int userRole) {
        this.userRole = userRole;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getBankCardId() {
        return bankCardId;
    }

    public void setBankCardId(String bankCardId) {
        this.bankCardId = bankCardId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
