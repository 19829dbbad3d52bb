/*
 * Holds an income detail: summary amounts, a rate and a period count, plus a per-period item list.
 * The totals and the list are stored side by side, and no code here sums the list into
 * totalAmount, totalPrincipal or totalInterest. They agree only if the sender makes them agree.
 */
package com.alteren.app.logic.network.http.model.response;

import com.alteren.app.logic.network.http.model.vo.PtpIncomeDetailItem;

import java.util.List;

/**
 * comment：点点赚查询收益详情
 */
public class GetPtpIncomeDetailRsp extends BaseRsp {

    public static final long serialVersionUID = 5488637004389425110L;
    
    public double amount = 0;
    /**
     * Held as a float, unlike the double amounts beside it. Widening it to double later keeps the
     * float's rounding: 4.1f becomes 4.099999904632568.
     */
    public float interestRate = 0;
    /**
     * Count of periods; zero is both the default and what a response that never sets this field
     * yields.
     */
    public int periods = 0;
    public double termAmount = 0;  //到期结算总金额
    public double totalAmount = 0;
    public double totalPrincipal = 0;
    public double totalInterest = 0;
    public List<PtpIncomeDetailItem> 	list 	= null;
    
    public double getAmount() {
        return amount;
    }
    public float getInterestRate() {
        return interestRate;
    }
    public List<PtpIncomeDetailItem> getList() {
        return list;
    }
    public int getPeriods() {
        return periods;
    }
    public double getTermAmount() {
        return termAmount;
    }
    public double getTotalAmount() {
        return totalAmount;
    }
    public double getTotalInterest() {
        return totalInterest;
    }
    public double getTotalPrincipal() {
        return totalPrincipal;
    }
    public void setAmount(double amount) {
        this.amount = amount;
    }
    public void setInterestRate(float interestRate) {
        this.interestRate = interestRate;
    }
    public void setList(List<PtpIncomeDetailItem> list) {
        this.list = list;
    }
    public void setPeriods(int periods) {
        this.periods = periods;
    }
    public void setTermAmount(double termAmount) {
        this.termAmount = termAmount;
    }
    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }
    public void setTotalInterest(double totalInterest) {
        this.totalInterest = totalInterest;
    }
    public void setTotalPrincipal(double totalPrincipal) {
        this.totalPrincipal = totalPrincipal;
    }
    

}
