package com.alteren.app.logic.network.http.model.vo;

import java.io.Serializable;

public class P2pBankItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private String bankId = null;
    private String bankName = null;
    private String shortName = null;
    private P2pBankCardLimitItem rechargeLimit = null;
    private P2pBankCardLimitItem withdrawLimit = null;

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

    public P2pBankCardLimitItem getRechargeLimit() {
        return rechargeLimit;
    }

    public void setRechargeLimit(P2pBankCardLimitItem rechargeLimit) {
        this.rechargeLimit = rechargeLimit;
    }

    public P2pBankCardLimitItem getWithdrawLimit() {
        return withdrawLimit;
    }

    public void setWithdrawLimit(P2pBankCardLimitItem withdrawLimit) {
        this.withdrawLimit = withdrawLimit;
    }
}
