/*
 * Serializable holder for three separate asset totals; no method sums or checks them, so callers
 * set each one and read it back unchanged.
 */
package com.alteren.app.logic.model;

import java.io.Serializable;

/**
 * With no declared serialVersionUID, Java computes one from the class shape, so changing the
 * fields changes that identifier.
 */
public class AssetTotals implements Serializable{

    private double fixedTotalAmount = 0.0;
    private double p2pTotalAmount = 0.0;
    private double insuranceTotalAmount = 0.0;

    public double getFixedTotalAmount() {
        return fixedTotalAmount;
    }
    public void setFixedTotalAmount(double fixedTotalAmount) {
        this.fixedTotalAmount = fixedTotalAmount;
    }
    public double getP2pTotalAmount() {
        return p2pTotalAmount;
    }
    public void setP2pTotalAmount(double p2pTotalAmount) {
        this.p2pTotalAmount = p2pTotalAmount;
    }
    public double getInsuranceTotalAmount() {
        return insuranceTotalAmount;
    }
    public void setInsuranceTotalAmount(double insuranceTotalAmount) {
        this.insuranceTotalAmount = insuranceTotalAmount;
    }

}
