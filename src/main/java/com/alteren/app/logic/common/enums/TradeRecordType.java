package com.alteren.app.logic.common.enums;

/**
 * 交易记录的类别
 */
public enum TradeRecordType {
    buyRecord, // 购买记录
    transferRecord; // 转让记录
}
