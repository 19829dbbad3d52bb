/*
 * Holds a pair of text descriptions with plain getters and setters.
 */
package com.alteren.app.logic.network.http.model.vo;

import java.io.Serializable;

/**
 * 退出费率
 */
public class SurrenderRateItem implements Serializable {
    private static final long serialVersionUID = -1807931222151111288L;

    /**
     * The fields have package access, so code in the same package can read or write them directly
     * without going through the setters.
     */
    String timeDesc = null;
    String rateDesc = null;

    public String getTimeDesc() {
        return timeDesc;
    }

    public void setTimeDesc(String timeDesc) {
        this.timeDesc = timeDesc;
    }

    public String getRateDesc() {
        return rateDesc;
    }

    public void setRateDesc(String rateDesc) {
        this.rateDesc = rateDesc;
    }
}
