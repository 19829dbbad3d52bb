package com.alteren.app.logic.network.http.model.response;

/**
 * getMyFundTradeDetailUrl 的返回数据
 */
public class WdxqRsp extends BaseRsp {

    private static final long serialVersionUID = 1L;

    private String date = null;
    private float netValue;
    private String netValuesDate = null;
    private float procedureFee;
    private int state;
    private String title = null;
    private double tradeAmount;
    private String tradeNum = null;
    private String tradeType = null;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public float getNetValue() {
        return netValue;
    }

    public void setNetValue(float netValue) {
        this.netValue = netValue;
    }

    public String getNetValuesDate() {
        return netValuesDate;
    }

    public void setNetValuesDate(String netValuesDate) {
        this.netValuesDate = netValuesDate;
    }

    public float getProcedureFee() {
        return procedureFee;
    }

    public void setProcedureFee(float procedureFee) {
        this.procedureFee = procedureFee;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public double getTradeAmount() {
        return tradeAmount;
    }

    public void setTradeAmount(double tradeAmount) {
        this.tradeAmount = tradeAmount;
    }

    public String getTradeNum() {
        return tradeNum;
    }

    public void setTradeNum(String tradeNum) {
        this.tradeNum = tradeNum;
    }

    public String getTradeType() {
        return tradeType;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }
}
