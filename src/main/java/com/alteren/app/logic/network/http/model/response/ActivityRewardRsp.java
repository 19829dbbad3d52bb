/*
 * Response model for reward totals: six int counters and one double amount. Each starts at zero,
 * so a field absent from the data reads as 0 rather than null. The getters and setters pass values
 * straight through and never sum one field into another.
 */
package com.alteren.app.logic.network.http.model.response;

public class ActivityRewardRsp extends BaseRsp {

    private static final long serialVersionUID = 6987027691955300191L;
    
    private int unknowAwardSum = 0;
    
    private int alterenCoinSum = 0;
    
    private int alterenTicketSum = 0;
    
    private int alterenPointSum = 0;
    
    /**
     * The only double here, so it can carry a fractional value such as 12.5 while the other totals
     * stay whole numbers.
     */
    private double redEnvelopAmount = 0.0d;
    
    private int propertySum = 0;
    
    /**
     * Stored separately from the other counters; nothing in this class derives it from them.
     */
    private int realAwardSum = 0;

    public int getUnknowAwardSum() {
        return unknowAwardSum;
    }

    public void setUnknowAwardSum(int unknowAwardSum) {
        this.unknowAwardSum = unknowAwardSum;
    }

    public int getAlterenCoinSum() {
        return alterenCoinSum;
    }

    public void setAlterenCoinSum(int alterenCoinSum) {
        this.alterenCoinSum = alterenCoinSum;
    }

    public int getAlterenTicketSum() {
        return alterenTicketSum;
    }

    public void setAlterenTicketSum(int alterenTicketSum) {
        this.alterenTicketSum = alterenTicketSum;
    }

    public int getAlterenPointSum() {
        return alterenPointSum;
    }

    public void setAlterenPointSum(int alterenPointSum) {
        this.alterenPointSum = alterenPointSum;
    }

    public double getRedEnvelopAmount() {
        return redEnvelopAmount;
    }

    public void setRedEnvelopAmount(double redEnvelopAmount) {
        this.redEnvelopAmount = redEnvelopAmount;
    }

    public int getPropertySum() {
        return propertySum;
    }

    public void setPropertySum(int propertySum) {
        this.propertySum = propertySum;
    }

    public int getRealAwardSum() {
        return realAwardSum;
    }

    public void setRealAwardSum(int realAwardSum) {
        this.realAwardSum = realAwardSum;
    }

}
