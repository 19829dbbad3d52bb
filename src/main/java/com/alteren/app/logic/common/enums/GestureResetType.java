package com.alteren.app.logic.common.enums;

/**
 * 重置手势密码时的验证方式；值作为 type 发给服务器
 */
public enum GestureResetType {
    gesturePwd(1), // 手势密码
    loginPwd(2); // 登录密码

    private int value;

    private GestureResetType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
