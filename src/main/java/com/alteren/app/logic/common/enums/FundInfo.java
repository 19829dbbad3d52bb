package com.alteren.app.logic.common.enums;

/**
 * 银行卡的支付类型；值作为 paymentType 发给服务器
 */
public enum FundInfo {
    defaultPaymentType(0), // 默认
    rechargePaymentType(1), // 充值
    withdrawPaymentType(2); // 提现

    private int value;

    private FundInfo(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
