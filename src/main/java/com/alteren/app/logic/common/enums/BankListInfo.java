package com.alteren.app.logic.common.enums;

/**
 * 银行卡列表的类别；值作为银行列表请求的 type 发给服务器
 */
public enum BankListInfo {
    alteren(1), // 理财账户卡
    haiying(2), // 海盈
    yingmi(3), // 盈米基金
    ptp(4); // P2P 存管

    private int value;

    private BankListInfo(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
