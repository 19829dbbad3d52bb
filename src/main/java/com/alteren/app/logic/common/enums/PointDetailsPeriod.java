package com.alteren.app.logic.common.enums;

/**
 * 积分明细的时间段
 */
public enum PointDetailsPeriod {
    NearOneMonth(1), // 近一月
    NearThreeMonth(2), // 近三月
    NearHalfYear(3); // 近半年

    private int value;

    private PointDetailsPeriod(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
