package com.alteren.app.logic.common.enums;

/**
 * 存管密码操作类型；值作为 pwdType 发给服务器
 */
public enum AccountType2 {
    modifyPwd(1), // 修改密码
    findPwd(2); // 找回密码

    private int type;

    private AccountType2(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
