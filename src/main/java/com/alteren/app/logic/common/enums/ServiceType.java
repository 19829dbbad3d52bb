package com.alteren.app.logic.common.enums;

/**
 * 存管网页的业务类型
 */
public enum ServiceType {
    openAccount, // 开户
    modifyPwd, // 修改交易密码
    recharge, // 充值
    withdraw, // 提现
    invest, // 投资
    changeCard, // 换卡
    changeReservedPhone; // 修改预留手机号
}
