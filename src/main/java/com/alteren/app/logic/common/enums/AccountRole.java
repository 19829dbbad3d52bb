package com.alteren.app.logic.common.enums;

/**
 * 存管账户角色；值作为 userRole 发给服务器
 */
public enum AccountRole {
    investors(1); // 投资人

    private int value;

    private AccountRole(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
