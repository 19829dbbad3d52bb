/*
 * Holds a bank card's limits as amount and unit pairs: a per-transaction amount with its unit
 * string and a daily amount with its unit string, plus a free-text limit description. Amounts are
 * float and start at 0, and units start null. Each amount is stored apart from its unit, so
 * showing a limit means reading both fields of a pair.
 */
package com.alteren.app.logic.network.http.model.vo;

import java.io.Serializable;

/**
 * @Description:银行卡限额
 */
public class BankCardLimitItem implements Serializable {

    private float onceLimitAmount = 0;
    private String onceLimitUnit = null;

    private float dailyLimitAmount = 0;
    private String dailyLimitUnit = null;

    /**
     * 限额描述
     */
    private String limitDesc = null;

    /**
     * Explicit no-argument constructor; every field keeps its declared default.
     */
    public BankCardLimitItem() {}

    public String getLimitDesc() {
        return limitDesc;
    }

    public void setLimitDesc(String limitDesc) {
        this.limitDesc = limitDesc;
    }

    public float getOnceLimitAmount() {
        return onceLimitAmount;
    }

    public void setOnceLimitAmount(float onceLimitAmount) {
        this.onceLimitAmount = onceLimitAmount;
    }

    public String getOnceLimitUnit() {
        return onceLimitUnit;
    }

    public void setOnceLimitUnit(String onceLimitUnit) {
        this.onceLimitUnit = onceLimitUnit;
    }

    public float getDailyLimitAmount() {
        return dailyLimitAmount;
    }

    public void setDailyLimitAmount(float dailyLimitAmount) {
        this.dailyLimitAmount = dailyLimitAmount;
    }

    public String getDailyLimitUnit() {
        return dailyLimitUnit;
    }

    public void setDailyLimitUnit(String dailyLimitUnit) {
        this.dailyLimitUnit = dailyLimitUnit;
    }
}
