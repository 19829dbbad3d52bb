package com.alteren.app.logic.common.enums;

/**
 * 定期产品类型；值是服务器的 productType
 */
public enum ProductType {
    normal(0), // 普通
    huibaoA(1), // 汇宝A
    haiying(2), // 海盈
    huibaoD(3); // 汇宝D

    private int value;

    private ProductType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
