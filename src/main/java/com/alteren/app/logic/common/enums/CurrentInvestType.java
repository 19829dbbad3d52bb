package com.alteren.app.logic.common.enums;

/**
 * 活期产品类型；值是服务器的 productType
 */
public enum CurrentInvestType {
    haiying(2), // 海盈宝
    huibao(3); // 汇宝活期宝

    private int value;

    private CurrentInvestType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
