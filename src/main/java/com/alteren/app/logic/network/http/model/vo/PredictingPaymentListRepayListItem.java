package com.alteren.app.logic.network.http.model.vo;

import java.io.Serializable;

public class PredictingPaymentListRepayListItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private double interest;
    private double capital;
    private String title = null;
    private double repayAmount;

    public double getInterest() {
        return interest;
    }

    public void setInterest(double interest) {
        this.interest = interest;
    }

    public double getCapital() {
        return capital;
    }

    public void setCapital(double capital) {
        this.capital = capital;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public double getRepayAmount() {
        return repayAmount;
    }

    public void setRepayAmount(double repayAmount) {
        this.repayAmount = repayAmount;
    }
}
