package com.alteren.app.logic.common.enums;

/**
 * AlterenEditText 的输入类型
 */
public enum InputType {
    common, // 普通
    ide, // 身份证号
    tel, // 手机号
    bankCard; // 银行卡号
}
