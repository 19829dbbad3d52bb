package com.alteren.app.logic.network.http.model.vo;

import java.io.Serializable;

public class BankItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private String bankId = null;
    private String bankName = null;
    private String epayCode = null;
    private String shortName = null;
    private String onlinePayDesc = null;
    private BankCardLimitItem rechargeLimit = null;
    private BankCardLimitItem withdrawLimit = null;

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

    public String getEpayCode() {
        return epayCode;
    }

    public void setEpayCode(String epayCode) {
        this.epayCode = epayCode;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getOnlinePayDesc() {
        return onlinePayDesc;
    }

    public void setOnlinePayDesc(String onlinePayDesc) {
        this.onlinePayDesc = onlinePayDesc;
    }

    public BankCardLimitItem getRechargeLimit() {
        return rechargeLimit;
    }

    public void setRechargeLimit(BankCardLimitItem rechargeLimit) {
        this.rechargeLimit = rechargeLimit;
    }

    public BankCardLimitItem getWithdrawLimit() {
        return withdrawLimit;
    }

    public void setWithdrawLimit(BankCardLimitItem withdrawLimit) {
        this.withdrawLimit = withdrawLimit;
    }
}
