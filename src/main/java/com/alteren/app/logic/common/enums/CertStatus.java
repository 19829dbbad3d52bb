/*
 * Maps card-verification states to codes 0 to 4, with valueOf(int) decoding a stored code.
 */
package com.alteren.app.logic.common.enums;

/**
 * 四合一认证状态
 */
public enum CertStatus {
    normal(0),      // 正常状态
    checking(1),    // 绑卡认证中
    approve(2),     // 认证成功
    fail(3),        // 失败
    fail_read(4);   // 明确失败，无需解绑

    private int value = 0;

    private CertStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    /**
     * Matches literal numbers rather than getValue(), and sends any code outside 0 to 4 to normal,
     * so an unknown code looks the same as code 0.
     */
    public static CertStatus valueOf(int value) {
        switch (value) {
            case 0:
                return normal;
            case 1:
                return checking;
            case 2:
                return approve;
            case 3:
                return fail;
            case 4:
                return fail_read;
            default:
                return normal;
        }
    }
}
