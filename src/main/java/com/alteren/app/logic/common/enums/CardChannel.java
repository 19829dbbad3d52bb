package com.alteren.app.logic.common.enums;

/**
 * 银行卡通道
 */
public enum CardChannel {
    alterenCard(1), // 理财账户卡
    p2p(2); // P2P 存管卡

    private int value;

    private CardChannel(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
