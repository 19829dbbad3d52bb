package com.alteren.app.logic.network.http.model.vo;

import java.io.Serializable;

public class BankCardItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private String bankId = null;
    private String bankName = null;
    private String shortName = null;
    private String cardPrefix = null;
    private String cardType = null;

    public String getBankId() {
        return bankId;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getCardPrefix() {
        return cardPrefix;
    }

    public void setCardPrefix(String cardPrefix) {
        this.cardPrefix = cardPrefix;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }
}
