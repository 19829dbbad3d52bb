/*
 * Holds one serializable set of investment figures and texts: an amount, a capital, an earnings
 * value, an expected due date and a note. Each field is read and written only through its own
 * getter and setter, with no checks or derived values. Numbers start at 0 and strings at null
 * until a setter is called.
 */
package com.alteren.app.logic.model;

import java.io.Serializable;

/**
 * 类描述：预期收益
 */
public class ExpectedEarnings implements Serializable {

    /**
     * Version number that Java serialization compares when reading an instance back; changing it
     * makes earlier serialized instances fail with InvalidClassException.
     */
    private static final long serialVersionUID = 5617098041915765427L;
    /**
	 * 投资金额
	 */
    private double amount = 0;
    /**
     * 投资本金
     */
    private double capital = 0;
    /**
	 * 预期收益
	 */
    private double earnings = 0;
    /**
	 * 预期到期日
	 */
    private String expectDate = null;

    /**
     * 说明文字
     */
    private String note = null;

    /**
	 * 构造器
	 */
    public ExpectedEarnings() {
    }

    /**
     * 获得投资金额
     * @return
     */
    public double getAmount() {
        return amount;
    }

    /**
     * 设置投资金额
     * @param amount
     */
    public void setAmount(double amount) {
        this.amount = amount;
    }

    /**
     *获得投资本金
     * @return
     */
    public double getCapital() {
        return capital;
    }

    /**
     * 设置投资本金
     * @param capital
     */
    public void setCapital(double capital) {
        this.capital = capital;
    }

    /**
     * 获得预期收益
     * @return
     */
    public double getEarnings() {
        return earnings;
    }

    /**
     *设置预期收益
     * @param earnings
     */
    public void setEarnings(double earnings) {
        this.earnings = earnings;
    }

    /**
     * 获得预期到期日
     * @return
     */
    public String getExpectDate() {
        return expectDate;
    }

    /**
     * 设置预期到期日
     * @param expectDate
     */
    public void setExpectDate(String expectDate) {
        this.expectDate = expectDate;
    }

    /**
     * Static, so it is called on the class and gives the same constant whatever instance is in
     * use.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    /**
     * 获取说明文字
     * @return
     */
    public String getNote() {
        return this.note;
    }

    /**
     * 设置说明文字
     * @param note
     */
    public void setNote(String note) {
        this.note = note;
    }
}
