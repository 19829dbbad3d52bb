package com.alteren.app.logic.common.enums;

/**
 * 投资产品的类别
 */
public enum InvestType2 {
    termInvest(1), // 定期
    p2pInvest(2), // P2P
    transferZone(3), // 转让专区
    currentInvest(4), // 活期
    insuranceInvest(5), // 保险
    speciallyInvite(6); // 特邀专区

    private int value;

    private InvestType2(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
