package com.alteren.app.logic.network.http.model.vo;

import java.io.Serializable;

public class InsuranceIncomeItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private String date = null;
    private double amount;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }
}
