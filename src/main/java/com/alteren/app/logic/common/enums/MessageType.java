package com.alteren.app.logic.common.enums;

/**
 * 消息类别；值作为 type 发给服务器
 */
public enum MessageType {
    activCenter(1), // 活动中心
    msgCenter(2), // 消息中心
    news(3); // 新闻

    private int value;

    private MessageType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
