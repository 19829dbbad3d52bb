package com.alteren.app.logic.model;

import java.io.Serializable;

public class RechargeRecord implements Serializable {

    private static final long serialVersionUID = 1L;

    private String applyNo = null;
    private double amount;
    private String applyDate = null;

    public String getApplyNo() {
        return applyNo;
    }

    public void setApplyNo(String applyNo) {
        this.applyNo = applyNo;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getApplyDate() {
        return applyDate;
    }

    public void setApplyDate(String applyDate) {
        this.applyDate = applyDate;
    }
}
