/*
 * Serializable quote bean holding a description, a loan amount, a daily rate and a term string,
 * each only stored and returned.
 */
package com.alteren.app.logic.model;

import java.io.Serializable;

/**
 * 取现额度报价信息
 * */
public class LoanQuote implements Serializable {

    private String desc = null;
    private double loanAmount = 0.0;
    /**
     * A float, while loanAmount is a double; mixing them in arithmetic promotes the rate to
     * double, carrying its float rounding along.
     */
    private float dailyRate = 0.0f;
    private String term = null;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public double getLoanAmount() {
        return loanAmount;
    }

    public void setLoanAmount(double loanAmount) {
        this.loanAmount = loanAmount;
    }

    public float getDailyRate() {
        return dailyRate;
    }

    public void setDailyRate(float dailyRate) {
        this.dailyRate = dailyRate;
    }

    public String getTerm() {
        return term;
    }

    public void setTerm(String term) {
        this.term = term;
    }

}
