package com.alteren.app.logic.network.http.model.response;

/**
 * getFundRedemptionInfoUrl 的返回数据
 */
public class GetYMFundRedeemInfoRsp extends BaseRsp {

    private static final long serialVersionUID = 1L;

    private String bankCode = null;
    private String bankName = null;
    private String cardNo = null;
    private String dateDesc = null;
    private double minAmount;
    private double validAmount;
    private double minHoldAmount;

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

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getDateDesc() {
        return dateDesc;
    }

    public void setDateDesc(String dateDesc) {
        this.dateDesc = dateDesc;
    }

    public double getMinAmount() {
        return minAmount;
    }

    public void setMinAmount(double minAmount) {
        this.minAmount = minAmount;
    }

    public double getValidAmount() {
        return validAmount;
    }

    public void setValidAmount(double validAmount) {
        this.validAmount = validAmount;
    }

    public double getMinHoldAmount() {
        return minHoldAmount;
    }

    public void setMinHoldAmount(double minHoldAmount) {
        this.minHoldAmount = minHoldAmount;
    }
}
