package com.alteren.app.logic.network.http.model.request;

/**
 * getFundInfoUrl, fundPurchaseUrl, fundRedeemUrl, getFundTradeRecordUrl, getFundTradeDetailUrl, checkFundSMSUrl, sendFundSMSUrl, getFundDetailUrl, subscribeHBDUrl, redeemHBDUrl 的请求参数
 */
public class FundReq extends BaseReq {

    private static final long serialVersionUID = 1L;

    private String fundCode = null;
    private String comCode = null;
    private String purchAmount = null;
    private String tranPwd = null;
    private String redeemAmount = null;
    private int redeemMode;
    private int pageCount;
    private int page;
    private int tradeType;
    private String id = null;
    private String messageCode = null;
    private String realname = null;
    private String certiCode = null;
    private String bankCode = null;
    private String bankName = null;
    private String bankAccount = null;
    private String reservedPhone = null;

    public String getFundCode() {
        return fundCode;
    }

    public void setFundCode(String fundCode) {
        this.fundCode = fundCode;
    }

    public String getComCode() {
        return comCode;
    }

    public void setComCode(String comCode) {
        this.comCode = comCode;
    }

    public String getPurchAmount() {
        return purchAmount;
    }

    public void setPurchAmount(String purchAmount) {
        this.purchAmount = purchAmount;
    }

    public String getTranPwd() {
        return tranPwd;
    }

    public void setTranPwd(String tranPwd) {
        this.tranPwd = tranPwd;
    }

    public String getRedeemAmount() {
        return redeemAmount;
    }

    public void setRedeemAmount(String redeemAmount) {
        this.redeemAmount = redeemAmount;
    }

    public int getRedeemMode() {
        return redeemMode;
    }

    public void setRedeemMode(int redeemMode) {
        this.redeemMode = redeemMode;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getTradeType() {
        return tradeType;
    }

    public void setTradeType(int tradeType) {
        this.tradeType = tradeType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMessageCode() {
        return messageCode;
    }

    public void setMessageCode(String messageCode) {
        this.messageCode = messageCode;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getCertiCode() {
        return certiCode;
    }

    public void setCertiCode(String certiCode) {
        this.certiCode = certiCode;
    }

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

    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public String getReservedPhone() {
        return reservedPhone;
    }

    public void setReservedPhone(String reservedPhone) {
        this.reservedPhone = reservedPhone;
    }
}
