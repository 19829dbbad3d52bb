package com.alteren.app.logic.common.enums;

/**
 * 产品所在市场；值是服务器的 marketType
 */
public enum MarketType {
    unknow(0), // 未知
    primaryMarket(1), // 一级市场
    secondaryMarket(2); // 二级市场（转让）

    private int value;

    private MarketType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
