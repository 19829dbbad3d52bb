package com.alteren.app.logic.loan.api.impl;

/**
 * 密码类型（校验密码强度时上送）
 */
public enum PasswordType {
    loginPwd(1), // 登录密码
    payPwd(2); // 支付密码

    private int value;

    private PasswordType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
