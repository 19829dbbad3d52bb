package com.alteren.app.logic.common.enums;

/**
 * 我的保险列表的类别
 */
public enum InsuranceListType {
    Insuring(1), // 保障中
    Cancelling(2), // 退保中
    Cancelled(3); // 已退保

    private int value;

    private InsuranceListType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
