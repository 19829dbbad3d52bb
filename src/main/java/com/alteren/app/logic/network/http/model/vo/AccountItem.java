/*
 * Holds a snapshot of an account's money figures: the total amount, plus yesterday's, accrued,
 * pending and received earnings and received principal. Each field is a primitive double that
 * starts at 0, so a value that was never set reads as 0 rather than null. Each getter and setter
 * pair reads or replaces one field, with no validation and no checks across fields.
 */
package com.alteren.app.logic.network.http.model.vo;

import java.io.Serializable;

/**
 * @Description:账户统计
 */
public class AccountItem implements Serializable {

    /**
     * A fixed serialVersionUID stops Java serialization from computing one from the class shape,
     * so adding a field keeps older serialized instances readable.
     */
    private static final long serialVersionUID = -2150054850111948349L;

    /**
     * 账户总金额
     */
    private double totalAmount = 0;

    /**
     * 昨日收益
     */
    private double yesterdayEarnings = 0;

    /**
     * 累积收益
     */
    private double accruedEarnings = 0;

    /**
     * 待收益
     */
    private double waitEarnings = 0;

    /**
     * 已收收益
     */
    private double receivedEarnings = 0;

    /**
     * 已收本金
     */
    private double receivedCapital = 0;

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public double getYesterdayEarnings() {
        return yesterdayEarnings;
    }

    public void setYesterdayEarnings(double yesterdayEarnings) {
        this.yesterdayEarnings = yesterdayEarnings;
    }

    public double getAccruedEarnings() {
        return accruedEarnings;
    }

    public void setAccruedEarnings(double accruedEarnings) {
        this.accruedEarnings = accruedEarnings;
    }

    public double getWaitEarnings() {
        return waitEarnings;
    }

    public void setWaitEarnings(double waitEarnings) {
        this.waitEarnings = waitEarnings;
    }

    public double getReceivedEarnings() {
        return receivedEarnings;
    }

    public void setReceivedEarnings(double receivedEarnings) {
        this.receivedEarnings = receivedEarnings;
    }


    public double getReceivedCapital() {
        return receivedCapital;
    }

    public void setReceivedCapital(double receivedCapital) {
        this.receivedCapital = receivedCapital;
    }
}
