package com.alteren.app.logic.common.enums;

/**
 * 汇宝基金的认购状态
 */
public enum SubscribeState {
    subscribeAble, // 可认购
    subscribeUnable; // 不可认购
}
