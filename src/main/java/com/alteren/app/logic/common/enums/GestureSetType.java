package com.alteren.app.logic.common.enums;

/**
 * 手势密码开关；值作为 type 发给服务器
 */
public enum GestureSetType {
    open(1), // 开启
    close(0); // 关闭

    private int value;

    private GestureSetType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
