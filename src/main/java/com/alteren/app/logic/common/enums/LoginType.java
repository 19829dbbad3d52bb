package com.alteren.app.logic.common.enums;

/**
 * 登录方式；值作为 type 发给服务器
 */
public enum LoginType {
    normal(1), // 密码登录
    gesture(2); // 手势登录

    private int value;

    private LoginType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
