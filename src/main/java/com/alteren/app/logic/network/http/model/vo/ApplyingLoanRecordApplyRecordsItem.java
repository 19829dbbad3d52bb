package com.alteren.app.logic.network.http.model.vo;

import java.io.Serializable;

public class ApplyingLoanRecordApplyRecordsItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private int state;
    private String title = null;
    private String stateDesc = null;
    private double applyAmount;
    private String applyDate = null;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStateDesc() {
        return stateDesc;
    }

    public void setStateDesc(String stateDesc) {
        this.stateDesc = stateDesc;
    }

    public double getApplyAmount() {
        return applyAmount;
    }

    public void setApplyAmount(double applyAmount) {
        this.applyAmount = applyAmount;
    }

    public String getApplyDate() {
        return applyDate;
    }

    public void setApplyDate(String applyDate) {
        this.applyDate = applyDate;
    }
}
