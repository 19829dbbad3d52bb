package com.alteren.app.logic.network.http.model.response;

/**
 * getMyTotalAssetsNewUrl 的返回数据
 */
public class GetTotalAccountRsp extends BaseRsp {

    private static final long serialVersionUID = 1L;

    private double totalAmount;

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }
}
