package com.alteren.app.logic.network.http.model.vo;

import java.io.Serializable;

/**
 * 回款日历某一天的产品（DayProductRsp 的列表项）。字段与 DayProduct 相同，UploadApiImpl 按字段名把它转成 DayProduct。
 */
public class DayProductItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private int state;
    private String productId = null;
    private String productName = null;
    private String serialId = null;
    private double amount;
    private double waitCapital;
    private double waitEarnings;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getSerialId() {
        return serialId;
    }

    public void setSerialId(String serialId) {
        this.serialId = serialId;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getWaitCapital() {
        return waitCapital;
    }

    public void setWaitCapital(double waitCapital) {
        this.waitCapital = waitCapital;
    }

    public double getWaitEarnings() {
        return waitEarnings;
    }

    public void setWaitEarnings(double waitEarnings) {
        this.waitEarnings = waitEarnings;
    }
}
