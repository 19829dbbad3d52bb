package com.alteren.app.logic.common.enums;

/**
 * 基金收益排行的区间；值作为 gainsSortType 发给服务器
 */
public enum GainsSortType {
    month(1), // 近一月
    quarter(2), // 近三月
    halfYear(3), // 近半年
    year(4); // 近一年

    private int value;

    private GainsSortType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
