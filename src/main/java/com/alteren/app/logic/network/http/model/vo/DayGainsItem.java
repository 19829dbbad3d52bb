/*
 * Holds one daily data point: a date string, a net value and that day's gain, with both numbers
 * stored as floats that start at 0.
 */
package com.alteren.app.logic.network.http.model.vo;

/**
 * @Description:每日节点数据
 */
public class DayGainsItem {

    /**
     * 时间
     */
    private String date = null;

    /**
     * 净值
     */
    private float netValue = 0;

    /**
     * 每日收益
     */
    private float dayGains = 0;


    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * 净值
     */
    public float getString() {
        // getString and setString are the accessors for netValue; no other method touches that
        // field.
        return netValue;
    }

    /**
     * 净值
     */
    public void setString(float netValue) {
        this.netValue = netValue;
    }

    public float getDayGains() {
        return dayGains;
    }

    public void setDayGains(float dayGains) {
        this.dayGains = dayGains;
    }

}
