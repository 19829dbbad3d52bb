/*
 * Holds one bank card's details: bank codes, name, card number, reserved phone, two AccountLimit
 * objects and an e-pay status with its message. Each setter stores its argument and each getter
 * returns it unchanged, and no field is validated or formatted. Fields are declared in several
 * places, but their initializers are constants or absent, so their textual order has no effect.
 */
package com.alteren.app.logic.network.http.model.response;

import com.alteren.app.logic.network.http.model.vo.AccountLimit;

public class GetMyBankCardInfoRsp extends BaseRsp {

    private static final long serialVersionUID = 1271739931635151823L;

    /**
     * 银行cd编码
     */
    private String bankCode = null;

    /**
     * 银行名称
     */
    private String bankName = null;

    /**
     * 卡号
     */
    private String cardNo = null;

    /**
     * epay银行编码
     */
    private String epayCode = null;

    /**
     * 预留手机号
     */
    private String reservedPhone = null;

    /**
     * 当日取现额度
     */
    private AccountLimit withdrawLimit = null;

    /**
     * 当日充值额度
     */
    private AccountLimit rechargeLimit = null;

    /**
     * E宝状态
     * 1:有效  0：无效
     */
    private int epayStatus;

    /**
     * bdBankCode is a separate field from bankCode and epayCode. The three codes are stored
     * independently and never converted into one another here.
     */
    public String getBdBankCode() {
        return bdBankCode;
    }

    public void setBdBankCode(String bdBankCode) {
        this.bdBankCode = bdBankCode;
    }

    /**
     * 百度银行编码
     */
    private String bdBankCode = null;

    /**
     * Per the field comment, 1 means valid and 0 invalid. An int field defaults to 0, so an
     * instance whose setter never ran reads as invalid.
     */
    public int getEpayStatus() {
        return epayStatus;
    }

    /**
     * Returns null unless setEpayUpdateMsg ran, since that field has no initializer.
     */
    public String getEpayUpdateMsg() {
        return epayUpdateMsg;
    }

    public void setEpayStatus(int epayStatus) {
        this.epayStatus = epayStatus;
    }

    public void setEpayUpdateMsg(String epayUpdateMsg) {
        this.epayUpdateMsg = epayUpdateMsg;
    }

    /**
     * E宝升级提示
     */
    private String epayUpdateMsg;

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setEpayCode(String epayCode) {
        this.epayCode = epayCode;
    }

    public void setReservedPhone(String reservedPhone) {
        this.reservedPhone = reservedPhone;
    }

    public void setWithdrawLimit(AccountLimit withdrawLimit) {
        this.withdrawLimit = withdrawLimit;
    }

    public void setRechargeLimit(AccountLimit rechargeLimit) {
        this.rechargeLimit = rechargeLimit;
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getBankName() {
        return bankName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getEpayCode() {
        return epayCode;
    }

    public String getReservedPhone() {
        return reservedPhone;
    }

    /**
     * Both limit objects are null until set, and callers must check them before reading.
     */
    public AccountLimit getWithdrawLimit() {
        return withdrawLimit;
    }

    public AccountLimit getRechargeLimit() {
        return rechargeLimit;
    }
}
