/*
 * Describes one bank in a bank list: several code strings, a full name, a short name and the
 * recharge limits for that bank. The five strings sit behind getter and setter pairs.
 * rechargeLimit is a public field that callers read and assign directly, and it stays null until
 * someone does.
 */
package com.alteren.app.logic.network.http.model.vo;

import java.io.Serializable;

/**
 * @description:银行卡列表信息
 */
public class BankInfoItem implements Serializable {
    private String bankCode = null;        // 银行码
    private String bankName = null;        // 银行名称
    private String epayCode = null;        // 支付银行码
    private String bankShortName = null;   // 银行短名称
    private String epayBankCode = null;    // 银行码

    /**
     * 充值限额数据
     */
    public BankLimit rechargeLimit = null;

    /**
     * Every field stays null until it is set.
     */
    public BankInfoItem() {}

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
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

    public String getBankShortName() {
        return bankShortName;
    }

    public void setBankShortName(String bankShortName) {
        this.bankShortName = bankShortName;
    }

    public String getEpayBankCode() {
        return epayBankCode;
    }

    public void setEpayBankCode(String epayBankCode) {
        this.epayBankCode = epayBankCode;
    }
}
