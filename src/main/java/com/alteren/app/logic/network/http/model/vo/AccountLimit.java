/*
 * Carries a limit record for an operation: a time string, per-operation and daily limit amounts,
 * an operation amount with its description, a limit description and a weekday flag. Amounts are
 * float and start at 0, strings start null, and optWeekday starts false. Setters are grouped ahead
 * of getters, but each pair still touches exactly one field.
 */
package com.alteren.app.logic.network.http.model.vo;

import java.io.Serializable;

/**
 * @description 账户限额
 */
public class AccountLimit implements Serializable {

    /**
     * The fixed serialVersionUID keeps serialization from deriving one from the field list.
     */
    private static final long serialVersionUID = -6482385426446289504L;

    private String optTimeStr = null;
    /**
     * A float keeps only about seven significant digits, so a limit of 12345678.9 reads back as
     * 12345679.0.
     */
    private float onceLimitAmount = 0;
    private float dailyLimitAmount = 0;
    private float optAmount = 0;
    private String optAmountDesc = null;
    private String limitDesc = null;
    private boolean optWeekday;

    public void setOptWeekday(boolean optWeekday) {
        this.optWeekday = optWeekday;
    }

    public boolean isOptWeekday() {
        return optWeekday;
    }

    public void setOptTimeStr(String optTimeStr) {
        this.optTimeStr = optTimeStr;
    }

    public void setOnceLimitAmount(float onceLimitAmount) {
        this.onceLimitAmount = onceLimitAmount;
    }

    public void setDailyLimitAmount(float dailyLimitAmount) {
        this.dailyLimitAmount = dailyLimitAmount;
    }

    public void setOptAmount(float optAmount) {
        this.optAmount = optAmount;
    }

    public void setOptAmountDesc(String optAmountDesc) {
        this.optAmountDesc = optAmountDesc;
    }

    public void setLimitDesc(String limitDesc) {
        this.limitDesc = limitDesc;
    }



    public String getOptTimeStr() {
        return optTimeStr;
    }

    public float getOnceLimitAmount() {
        return onceLimitAmount;
    }

    public float getDailyLimitAmount() {
        return dailyLimitAmount;
    }

    public float getOptAmount() {
        return optAmount;
    }

    public String getOptAmountDesc() {
        return optAmountDesc;
    }

    public String getLimitDesc() {
        return limitDesc;
    }
}
