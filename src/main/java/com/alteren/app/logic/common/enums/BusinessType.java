/*
 * Maps verification business kinds to codes 1 to 15, with valueOf(int) turning a code back into
 * its constant by scanning values().
 */
package com.alteren.app.logic.common.enums;

/**
 * 业务类型
 */
public enum BusinessType {
    reg(1),                                 //注册
    findLoginPwd(2),                        //找回登录密码
    findPayPwd(3),                          //找回支付密码
    recharge(4),                            //充值
    withdraw(5),                            //取款
    bingCard(6),                            //绑卡
    unBindCard(7),                          //解绑
    auth(8),                                //认证
    transfer(9),                            //转让
    point2WLT(10),                          //积分兑换理财币
    addYMAccount(11),                       //开通易米账户
    addHYAccount(12),                       //开通汇赢账户
    transferCoin(13),                       //平台币转账
    verifyMobile(14),                       //设置手机号码--验证手机重复
    setMobile(15);                          //设置手机号码当前操作类型设置或验证

    private int mValue = -1;

    private BusinessType(int value) {
        this.mValue = value;
    }

    public int getValue() {
        return mValue;
    }

    /**
     * Changes the code that valueOf(int) compares against, so after reg.setmValue(20), valueOf(20)
     * returns reg and valueOf(1) returns null.
     */
    public void setmValue(int mValue) {
        this.mValue = mValue;
    }

    /**
     * 根据code值获得BusinessType对象
     */
    public static BusinessType valueOf(int value) {
        // Scans in declaration order and returns the first constant whose current code matches; an
        // unmatched code such as 0 or 16 gives null, which callers must check for.
        for(BusinessType item : BusinessType.values()){
            if(item.getValue() == value) return item;
        }
        return null;
    }
}
