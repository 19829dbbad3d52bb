package com.alteren.app.logic.network.http.model.request;

/**
 * investPreUrl 的请求参数
 */
public class InvestPretreatmentReq extends BaseReq {

    private static final long serialVersionUID = 1L;

    private String productId = null;
    private double investAmount;
    private String ticketId = null;
    private double investIncome;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public double getInvestAmount() {
        return investAmount;
    }

    public void setInvestAmount(double investAmount) {
        this.investAmount = investAmount;
    }

    public String getTicketId() {
        return ticketId;
    }

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }

    public double getInvestIncome() {
        return investIncome;
    }

    public void setInvestIncome(double investIncome) {
        this.investIncome = investIncome;
    }
}
