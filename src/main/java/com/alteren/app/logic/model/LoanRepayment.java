/*
 * Serializable request bean for a repayment: a loan code, a payment password, a total amount and a
 * list of RepayItemRequest items, each only stored and returned.
 */
package com.alteren.app.logic.model;

import java.io.Serializable;
import java.util.List;

/**
 * 易贷还款
 * 
 */
public class LoanRepayment implements Serializable {

    private String loanCode = null;
    private String payPwd = null;
    private double totalAmount = 0.00D;
    /**
     * The setter stores the caller's list reference, so later changes to that list show here;
     * nothing checks totalAmount against the items, and serialization succeeds only if the list
     * and its elements are serializable.
     */
    private List<RepayItemRequest> repaymentList = null;

    public String getLoanCode() {
        return loanCode;
    }

    public void setLoanCode(String loanCode) {
        this.loanCode = loanCode;
    }

    public String getPayPwd() {
        return payPwd;
    }

    public void setPayPwd(String payPwd) {
        this.payPwd = payPwd;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public List<RepayItemRequest> getRepaymentList() {
        return repaymentList;
    }

    public void setRepaymentList(List<RepayItemRequest> repaymentList) {
        this.repaymentList = repaymentList;
    }

}
