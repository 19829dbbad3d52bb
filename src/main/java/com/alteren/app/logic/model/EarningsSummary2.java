/*
 * Serializable holder for a total earnings figure and three component figures, each a double that
 * starts at 0.0 and is only stored and returned.
 */
package com.alteren.app.logic.model;

import java.io.Serializable;

public class EarningsSummary2 implements Serializable{

    /**
     * Kept as its own field rather than computed, so nothing here makes it equal fixEarnings +
     * p2pEarnings + insuranceEarnings; callers set it themselves.
     */
    private double totalEarnings = 0.0;
    private double fixEarnings = 0.0;
    private double p2pEarnings = 0.0;
    private double insuranceEarnings = 0.0;
    public double getTotalEarnings() {
        return totalEarnings;
    }
    public void setTotalEarnings(double totalEarnings) {
        this.totalEarnings = totalEarnings;
    }
    public double getFixEarnings() {
        return fixEarnings;
    }
    public void setFixEarnings(double fixEarnings) {
        this.fixEarnings = fixEarnings;
    }
    public double getP2pEarnings() {
        return p2pEarnings;
    }
    public void setP2pEarnings(double p2pEarnings) {
        this.p2pEarnings = p2pEarnings;
    }
    public double getInsuranceEarnings() {
        return insuranceEarnings;
    }
    public void setInsuranceEarnings(double insuranceEarnings) {
        this.insuranceEarnings = insuranceEarnings;
    }



}
