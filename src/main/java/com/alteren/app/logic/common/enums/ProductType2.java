package com.alteren.app.logic.common.enums;

/**
 * 企业专区产品的类别
 */
public enum ProductType2 {
    normal(0), // 普通
    baoNengTown(1), // 宝能城
    baoNengMansion(2), // 宝能公馆
    gfyy(3); // gfyy

    private int value;

    private ProductType2(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
