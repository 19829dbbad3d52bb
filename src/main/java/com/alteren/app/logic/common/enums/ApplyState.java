/*
 * Maps purchase states to the codes 1 to 5, read back through getValue().
 */
package com.alteren.app.logic.common.enums;

/**
 * 用户申购状态（理财产品列表状态）
 */
public enum ApplyState {
    apply(1),                   // 申购状态
    orderForAudition(2),        // 预约待审
    success(3),                 // 申购成功
    fail(4),                    // 申购失败
    stream(5);                  // 申购中

    /**
     * Codes start at 1, so success has ordinal() 2 but value 3.
     */
    private int value = 1;

    ApplyState(int applyState) {
        this.value = applyState;
    }

    public int getValue() {
        return value;
    }
}
