/*
 * Serializable bean holding voucher quota counts as ints plus a float rate and an int switch flag,
 * each set and read through plain accessors.
 */
package com.alteren.app.logic.model;

import java.io.Serializable;

/**
 *
 * 体验金额度
 */
public class VoucherQuota implements Serializable {

    private static final long serialVersionUID = -617128296702175781L;

    /**
     * 剩余总额度
     */
    private int surplus = 0;

    /**
     * 总数
     */
    private int amount = 0;

    /**
     * 失效总数
     */
    private int invalidAmount = 0;

    /**
     * 已用
     */
    private int usedAmount = 0;

    /**
     * 号外巧赚利率
     */
    private float rate = 0;

    /**
     * 体验金划转状态 0 關閉 1 開啟
     */
    private int exchangeWltFlag = 0;


    public float getRate() {
        return rate;
    }

    public void setRate(float rate) {
        this.rate = rate;
    }

    /**
     * The class does not compute surplus from amount, usedAmount and invalidAmount, and no setter
     * checks that the four counts add up or stay non-negative.
     */
    public int getSurplus() {
        return surplus;
    }

    public void setSurplus(int surplus) {
        this.surplus = surplus;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getInvalidAmount() {
        return invalidAmount;
    }

    public void setInvalidAmount(int invalidAmount) {
        this.invalidAmount = invalidAmount;
    }

    public int getUsedAmount() {
        return usedAmount;
    }

    public void setUsedAmount(int usedAmount) {
        this.usedAmount = usedAmount;
    }

    public int getExchangeWltFlag() {
        return exchangeWltFlag;
    }

    /**
     * Accepts any int, not just the 0 and 1 named in the field's comment, so readers should not
     * assume other values never appear.
     */
    public void setExchangeWltFlag(int exchangeWltFlag) {
        this.exchangeWltFlag = exchangeWltFlag;
    }
}
