package com.alteren.app.logic.common.enums;

/**
 * 体验金奖励的场景；值作为奖励信息请求的 type 发给服务器
 */
public enum BindCardType {
    register(1), // 注册
    bingcard(2), // 绑卡
    invest(3); // 投资

    private int value;

    private BindCardType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
