package com.alteren.app.logic.model;

import java.io.Serializable;

public class CalendarEntry implements Serializable {

    private static final long serialVersionUID = 1L;

    private int year;
    private double amount;
    private int month;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }
}
