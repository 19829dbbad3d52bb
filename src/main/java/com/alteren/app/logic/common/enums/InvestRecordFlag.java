package com.alteren.app.logic.common.enums;

/**
 * 投资记录的标签
 */
public enum InvestRecordFlag {
    buyRecord(1), // 购买记录
    transferRecortd(2); // 转让记录

    private int value;

    private InvestRecordFlag(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
