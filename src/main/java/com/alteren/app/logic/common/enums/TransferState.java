package com.alteren.app.logic.common.enums;

/**
 * 转让状态（EntrustTransfer.myTransState；代码里没有用到具体的值）
 */
public enum TransferState {
    ;
}
