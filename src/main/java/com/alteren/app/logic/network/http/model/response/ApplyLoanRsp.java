/*
 * Response model for a loan application result, holding text desc and term plus a numeric
 * loanAmount and dailyRate, with the numbers defaulting to zero.
 */
package com.alteren.app.logic.network.http.model.response;

public class ApplyLoanRsp extends BaseRsp {

    private String desc = null;
    
    private double loanAmount = 0.0;
    
    /**
     * dailyRate is a float, so it keeps fewer significant digits than loanAmount's double, and a
     * rate such as 0.0005 is stored only approximately.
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
