/*
 * Maps account kinds to the numbers 0 to 4 and back, with valueOf(int) turning a stored number
 * into its constant.
 */
package com.alteren.app.logic.common.enums;

/**
 * 账户类型
 */
public enum AccountType {
    account(0),// 理财账户
    recharge(1),// 充值账户
    withdraw(2),// 取款账户
    invest(3),// 投资账户
    common(4);// 收并账户

    private int value = 0;

    private AccountType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    /**
     * Any number outside 0 to 4, such as 7 or -1, falls back to account, so an unknown code reads
     * the same as code 0.
     */
    public static AccountType valueOf(int value) {
        switch (value) {
            case 0:
                return account;
            case 1:
                return recharge;
            case 2:
                return withdraw;
            case 3:
                return invest;
            case 4:
                return common;
            default:
                return account;
        }
    }
}
