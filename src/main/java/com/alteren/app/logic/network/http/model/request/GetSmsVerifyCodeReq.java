package com.alteren.app.logic.network.http.model.request;

/**
 * getSmsVerifyCodeNewUrl 的请求参数
 */
public class GetSmsVerifyCodeReq extends BaseReq {

    private static final long serialVersionUID = 1L;

    private String smsType = null;
    private String phoneNumber = null;
    private String userName = null;
    private double amount;
    private String bankCode = null;
    private String cardNo = null;
    private String bankName = null;
    private String epayCode = null;
    private String idNumber = null;

    public String getSmsType() {
        return smsType;
    }

    public void setSmsType(String smsType) {
        this.smsType = smsType;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getEpayCode() {
        return epayCode;
    }

    public void setEpayCode(String epayCode) {
        this.epayCode = epayCode;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }
}
