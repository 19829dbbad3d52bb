package com.alteren.app.logic.common.enums;

/**
 * 我的投资列表的类别
 */
public enum InvestType {
    holdingInvest, // 持有中
    applyingInvest, // 申请中
    withdrawInvest; // 已兑付
}
