package com.alteren.app.logic.network.http.model.vo;

import java.io.Serializable;

public class BonusItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private double amount;
    private int bonusType;
    private String payDate = null;
    private String recordId = null;

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public int getBonusType() {
        return bonusType;
    }

    public void setBonusType(int bonusType) {
        this.bonusType = bonusType;
    }

    public String getPayDate() {
        return payDate;
    }

    public void setPayDate(String payDate) {
        this.payDate = payDate;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }
}
