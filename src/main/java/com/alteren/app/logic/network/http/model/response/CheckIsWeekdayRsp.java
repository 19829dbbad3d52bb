/*
 * Holds one int workingDay, defaulting to 0 when no value is set; it is an int, not a boolean.
 */
package com.alteren.app.logic.network.http.model.response;

public class CheckIsWeekdayRsp extends BaseRsp {

    private int workingDay = 0;

    public int getWorkingDay() {
        return workingDay;
    }

    public void setWorkingDay(int workingDay) {
        this.workingDay = workingDay;
    }

}
