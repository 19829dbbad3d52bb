package com.alteren.app.logic.network.http.model.request;

/**
 * exchageAlterenPointUrl 的请求参数
 */
public class ExchangePointReq extends BaseReq {

    private static final long serialVersionUID = 1L;

    private String validCode = null;
    private String dealPwd = null;
    private String usedScore = null;
    private String changePoints = null;
    private String accountNo = null;
    private String mobile = null;

    public String getValidCode() {
        return validCode;
    }

    public void setValidCode(String validCode) {
        this.validCode = validCode;
    }

    public String getDealPwd() {
        return dealPwd;
    }

    public void setDealPwd(String dealPwd) {
        this.dealPwd = dealPwd;
    }

    public String getUsedScore() {
        return usedScore;
    }

    public void setUsedScore(String usedScore) {
        this.usedScore = usedScore;
    }

    public String getChangePoints() {
        return changePoints;
    }

    public void setChangePoints(String changePoints) {
        this.changePoints = changePoints;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
