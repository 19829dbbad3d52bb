package com.alteren.app.logic.network.http.model.response;

/**
 * getMyCurrentTradeDetailUrl 的返回数据
 */
public class GetMyCurrentTradeDetailRsp extends BaseRsp {

    private static final long serialVersionUID = 1L;

    private double amount;
    private String accountName = null;
    private int status;
    private String tradeDate = null;
    private int tradeType;
    private String tradeTypeDesc = null;

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTradeDate() {
        return tradeDate;
    }

    public void setTradeDate(String tradeDate) {
        this.tradeDate = tradeDate;
    }

    public int getTradeType() {
        return tradeType;
    }

    public void setTradeType(int tradeType) {
        this.tradeType = tradeType;
    }

    public String getTradeTypeDesc() {
        return tradeTypeDesc;
    }

    public void setTradeTypeDesc(String tradeTypeDesc) {
        this.tradeTypeDesc = tradeTypeDesc;
    }
}
