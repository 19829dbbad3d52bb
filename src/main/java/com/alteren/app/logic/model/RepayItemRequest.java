package com.alteren.app.logic.model;

import java.io.Serializable;

public class RepayItemRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private double amount;
    private String repaymentId = null;

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getRepaymentId() {
        return repaymentId;
    }

    public void setRepaymentId(String repaymentId) {
        this.repaymentId = repaymentId;
    }
}
