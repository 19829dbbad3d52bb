package com.alteren.app.logic.network.http.model.response;

/**
 * confirmInvestNewUrl 的返回数据
 */
public class NewConfirmInvestRsp extends BaseRsp {

    private static final long serialVersionUID = 1L;

    private String orderNo = null;
    private double amount;
    private float interestRate;
    private String productName = null;
    private int flag;
    private String investTime = null;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public float getInterestRate() {
        return interestRate;
    }

    public void setInterestRate(float interestRate) {
        this.interestRate = interestRate;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getInvestTime() {
        return investTime;
    }

    public void setInvestTime(String investTime) {
        this.investTime = investTime;
    }
}
