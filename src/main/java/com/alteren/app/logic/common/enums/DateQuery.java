package com.alteren.app.logic.common.enums;

/**
 * 净值走势的时间范围；值是请求和返回的 type
 */
public enum DateQuery {
    all(0), // 全部
    oneMonth(1), // 近一月
    threeMonth(2), // 近三月
    sixMonth(3), // 近六月
    oneYear(4); // 近一年

    private int value;

    private DateQuery(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
