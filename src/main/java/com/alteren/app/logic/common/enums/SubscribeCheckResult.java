/*
 * Maps purchase-check outcomes to codes 0 to 3, with valueOf(int) decoding a returned code.
 */
package com.alteren.app.logic.common.enums;

/**
 * 申购检测结果
 */
public enum SubscribeCheckResult{
    normal(0),                  //正常
    unBindCard(1),              //未绑卡
    unPaypwd(2),                //未设置支付密码
    suspend(3);                 //该产品已下架

    /**
     * The -1 start value is always replaced, since every constant passes its own code to the
     * constructor.
     */
    private int mValue = -1;

    private SubscribeCheckResult(int value) {
        this.mValue = value;
    }

    public int getValue() {
        return mValue;
    }

    public void setmValue(int mValue) {
        this.mValue = mValue;
    }

    /**
     * 根据Value值获得SubscribeCheckResult对象
     */
    public static SubscribeCheckResult valueOf(int value) {
        // Codes outside 0 to 3 return null, so a caller must handle null before reading the
        // outcome.
        switch (value){
            case 0:
                return normal;
            case 1:
                return unBindCard;

            case 2:
                return unPaypwd;
            case 3:
                return suspend;
            default:return null;
        }
    }
}
