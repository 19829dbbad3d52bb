package com.alteren.app.logic.network.http.model.vo;

import java.io.Serializable;

public class BankCardInfoItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private int epayStatus;
    private int cardType;
    private String bankName = null;
    private String cardNo = null;
    private String bankCode = null;
    private String singleLimit = null;
    private String dailyLimit = null;
    private int cardState;

    public int getEpayStatus() {
        return epayStatus;
    }

    public void setEpayStatus(int epayStatus) {
        this.epayStatus = epayStatus;
    }

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getSingleLimit() {
        return singleLimit;
    }

    public void setSingleLimit(String singleLimit) {
        this.singleLimit = singleLimit;
    }

    public String getDailyLimit() {
        return dailyLimit;
    }

    public void setDailyLimit(String dailyLimit) {
        this.dailyLimit = dailyLimit;
    }

    public int getCardState() {
        return cardState;
    }

    public void setCardState(int cardState) {
        this.cardState = cardState;
    }
}
