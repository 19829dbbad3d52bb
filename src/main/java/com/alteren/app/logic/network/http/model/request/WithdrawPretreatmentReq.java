/*
 * Plain holder for a withdrawal pre-check: three String identifiers for bank, card and epay code
 * plus a numeric amount. The Strings start null.
 */
package com.alteren.app.logic.network.http.model.request;

public class WithdrawPretreatmentReq extends BaseReq {

    private String bdBankCode;

    private String cardNo;

    private String epayCode;

    /**
     * Defaults to 0.0 when setAmount is never called, so an unset amount reads as zero rather than
     * null; as a double it keeps fractional values such as 100.25 unrounded.
     */
    private double amount = 0.0d;

    public String getBdBankCode() {
        return bdBankCode;
    }

    public void setBdBankCode(String bdBankCode) {
        this.bdBankCode = bdBankCode;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getEpayCode() {
        return epayCode;
    }

    public void setEpayCode(String epayCode) {
        this.epayCode = epayCode;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

}
