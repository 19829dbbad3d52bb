/*
 * Mutable pair of an int count and a double amount, both zero until set; nothing ties the two
 * values together.
 */
package com.alteren.app.logic.model;

/**
 * <p/>
 * 数字对
 */
public class NumberPair {
    private int count = 0;
    private double amount = 0;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }
}
