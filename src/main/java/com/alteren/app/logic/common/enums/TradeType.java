package com.alteren.app.logic.common.enums;

/**
 * 活期交易类型；值是服务器的 tradeType
 */
public enum TradeType {
    subscribe(1), // 申购
    redeem(2), // 赎回
    increase(3), // 收益增加
    decrease(4), // 减少
    other(0); // 其他

    private int value;

    private TradeType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
