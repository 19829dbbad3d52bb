package com.alteren.app.logic.network.http.model.vo;

import java.io.Serializable;

public class HistoryNetValue implements Serializable {

    private static final long serialVersionUID = 1L;

    private String date = null;
    private double netValue;
    private float dayGains;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public double getNetValue() {
        return netValue;
    }

    public void setNetValue(double netValue) {
        this.netValue = netValue;
    }

    public float getDayGains() {
        return dayGains;
    }

    public void setDayGains(float dayGains) {
        this.dayGains = dayGains;
    }
}
