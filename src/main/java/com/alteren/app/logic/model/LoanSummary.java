package com.alteren.app.logic.model;

import java.io.Serializable;

public class LoanSummary implements Serializable {

    private static final long serialVersionUID = 1L;

    private double repayAmount;
    private double repayCapital;
    private double repayInterest;
    private double overdueAmount;

    public double getRepayAmount() {
        return repayAmount;
    }

    public void setRepayAmount(double repayAmount) {
        this.repayAmount = repayAmount;
    }

    public double getRepayCapital() {
        return repayCapital;
    }

    public void setRepayCapital(double repayCapital) {
        this.repayCapital = repayCapital;
    }

    public double getRepayInterest() {
        return repayInterest;
    }

    public void setRepayInterest(double repayInterest) {
        this.repayInterest = repayInterest;
    }

    public double getOverdueAmount() {
        return overdueAmount;
    }

    public void setOverdueAmount(double overdueAmount) {
        this.overdueAmount = overdueAmount;
    }
}
