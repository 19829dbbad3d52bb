package com.alteren.app.logic.common.enums;

/**
 * 闪屏之后的去向
 */
public enum SplashForwardType {
    normal(0), // 正常进入
    clickAds(1); // 点击了广告

    private int value;

    private SplashForwardType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
