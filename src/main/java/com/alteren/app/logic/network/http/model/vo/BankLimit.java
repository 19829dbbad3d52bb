/*
 * Stores a per-transaction and a daily bank limit as four strings, an amount and a unit for each.
 * Because the amounts are strings, not numbers, any arithmetic or comparison needs parsing first.
 * Every field is null until its setter runs.
 */
package com.alteren.app.logic.network.http.model.vo;

import java.io.Serializable;

/**
 * @description：银行限额信息
 */
public class BankLimit implements Serializable{
    /**
     * Each ...Number field goes with the ...Unit field that shares its prefix.
     */
    private String timeAmountNumber   = null;
    private String timeAmountUnit     = null;
    private String dailyAmountNumber  = null;
    private String dailyAmountUnit    = null;

    public String getTimeAmountNumber() {
        return timeAmountNumber;
    }

    public void setTimeAmountNumber(String timeAmountNumber) {
        this.timeAmountNumber = timeAmountNumber;
    }

    public String getTimeAmountUnit() {
        return timeAmountUnit;
    }

    public void setTimeAmountUnit(String timeAmountUnit) {
        this.timeAmountUnit = timeAmountUnit;
    }

    public String getDailyAmountNumber() {
        return dailyAmountNumber;
    }

    public void setDailyAmountNumber(String dailyAmountNumber) {
        this.dailyAmountNumber = dailyAmountNumber;
    }

    public String getDailyAmountUnit() {
        return dailyAmountUnit;
    }

    public void setDailyAmountUnit(String dailyAmountUnit) {
        this.dailyAmountUnit = dailyAmountUnit;
    }



}
