package com.alteren.app.logic.common.enums;

/**
 * P2P 存管账户状态；值是服务器的 p2pDepositState
 */
public enum P2pDepositState {
    newUser(1), // 未开户
    realUser(2), // 已实名
    inactivated(3), // 未激活
    activated(4); // 已激活

    private int value;

    private P2pDepositState(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
