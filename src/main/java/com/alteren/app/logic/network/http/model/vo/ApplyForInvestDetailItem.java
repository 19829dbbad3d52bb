package com.alteren.app.logic.network.http.model.vo;

import java.io.Serializable;

public class ApplyForInvestDetailItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private int interestType;
    private double investAmount;
    private double investCapital;
    private String investDate = null;
    private int investType;

    public int getInterestType() {
        return interestType;
    }

    public void setInterestType(int interestType) {
        this.interestType = interestType;
    }

    public double getInvestAmount() {
        return investAmount;
    }

    public void setInvestAmount(double investAmount) {
        this.investAmount = investAmount;
    }

    public double getInvestCapital() {
        return investCapital;
    }

    public void setInvestCapital(double investCapital) {
        this.investCapital = investCapital;
    }

    public String getInvestDate() {
        return investDate;
    }

    public void setInvestDate(String investDate) {
        this.investDate = investDate;
    }

    public int getInvestType() {
        return investType;
    }

    public void setInvestType(int investType) {
        this.investType = investType;
    }
}
