package com.alteren.app.logic.network.http.model.request;

/**
 * transferAlterenCoinUrl 的请求参数
 */
public class TransferAlterenCionReq extends BaseReq {

    private static final long serialVersionUID = 1L;

    private String mobileNo = null;
    private String validCode = null;
    private String dealPwd = null;
    private String amount = null;

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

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

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
