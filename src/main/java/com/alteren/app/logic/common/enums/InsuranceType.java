package com.alteren.app.logic.common.enums;

/**
 * 保险类型；值是服务器的 insuranceType
 */
public enum InsuranceType {
    universal(1); // 万能险

    private int value;

    private InsuranceType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
