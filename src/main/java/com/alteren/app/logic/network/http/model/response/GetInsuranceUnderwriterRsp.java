package com.alteren.app.logic.network.http.model.response;

/**
 * underwriterUrl 的返回数据
 */
public class GetInsuranceUnderwriterRsp extends BaseRsp {

    private static final long serialVersionUID = 1L;

    private double insuredAmount;
    private String policyNo = null;
    private double policyPrice;
    private String userName = null;
    private String productName = null;
    private String onlineLetterUrl = null;

    public double getInsuredAmount() {
        return insuredAmount;
    }

    public void setInsuredAmount(double insuredAmount) {
        this.insuredAmount = insuredAmount;
    }

    public String getPolicyNo() {
        return policyNo;
    }

    public void setPolicyNo(String policyNo) {
        this.policyNo = policyNo;
    }

    public double getPolicyPrice() {
        return policyPrice;
    }

    public void setPolicyPrice(double policyPrice) {
        this.policyPrice = policyPrice;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getOnlineLetterUrl() {
        return onlineLetterUrl;
    }

    public void setOnlineLetterUrl(String onlineLetterUrl) {
        this.onlineLetterUrl = onlineLetterUrl;
    }
}
