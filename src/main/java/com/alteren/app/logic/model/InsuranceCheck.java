package com.alteren.app.logic.model;

import java.io.Serializable;

public class InsuranceCheck implements Serializable {

    private static final long serialVersionUID = 1L;

    private float insuredAmount;
    private String policyNo = null;

    public float getInsuredAmount() {
        return insuredAmount;
    }

    public void setInsuredAmount(float insuredAmount) {
        this.insuredAmount = insuredAmount;
    }

    public String getPolicyNo() {
        return policyNo;
    }

    public void setPolicyNo(String policyNo) {
        this.policyNo = policyNo;
    }
}
