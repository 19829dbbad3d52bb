/*
 * Extends PageBaseReq with a day string, which is null until set.
 */
package com.alteren.app.logic.network.http.model.request;

public class DayProductReq extends PageBaseReq{
    private String day = null;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }
}
