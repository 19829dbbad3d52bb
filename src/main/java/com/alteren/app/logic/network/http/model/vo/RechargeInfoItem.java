package com.alteren.app.logic.network.http.model.vo;

import java.io.Serializable;

public class RechargeInfoItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private String amount = null;
    private String applyDate = null;
    private String applyNo = null;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getApplyDate() {
        return applyDate;
    }

    public void setApplyDate(String applyDate) {
        this.applyDate = applyDate;
    }

    public String getApplyNo() {
        return applyNo;
    }

    public void setApplyNo(String applyNo) {
        this.applyNo = applyNo;
    }
}
