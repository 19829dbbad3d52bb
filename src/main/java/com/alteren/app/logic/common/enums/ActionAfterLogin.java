package com.alteren.app.logic.common.enums;

/**
 * 登录后的动作；值放在 actionAfterLogin 参数里
 */
public enum ActionAfterLogin {
    main("main"), // 回到主页
    bindCard("bindCard"), // 绑卡
    recommendAward("recommendAward"); // 推荐有奖

    private String value;

    private ActionAfterLogin(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
