package com.alteren.app.logic.network.http.model.vo;

import java.io.Serializable;

public class DetailGetRecordItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private double amount;
    private String date = null;
    private String recordId = null;

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }
}
