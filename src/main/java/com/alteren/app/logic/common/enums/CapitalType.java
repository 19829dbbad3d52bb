/*
 * Names the four transaction categories shown at the top by codes 0 to 3 and gives each a display
 * label.
 */
package com.alteren.app.logic.common.enums;

/**
 * 顶部流水类型
 *
 */
public enum CapitalType {

    rechargeOrWithdraw(0),              //充值提现
    invest(1),                          //投资
    receivables(2),                     //收款
    reward(3);                          //奖励

    private int value = 0;

    private CapitalType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    /**
     * 根据Id获取item对应的String值
     */
    public String getStringById() {
        // Switches on getValue(), not on the constant itself, so once setValue moves a constant
        // outside 0 to 3 its label becomes the empty string.
        switch (this.getValue()) {
            case 0:
                return "充值提现";
            case 1:
                return "投资";
            case 2:
                return "收款";
            case 3:
                return "奖励";
            default:
                return "";
        }

    }
}
