/*
 * Carries a loan repayment: a loan code, a pay password, a total of principal and interest as a
 * double, and a list of RepayItemRequest entries. The total is set separately from the list, so
 * nothing here keeps it equal to the sum of the items. The setter keeps the list reference it
 * receives, and the list stays null until set.
 */
package com.alteren.app.logic.network.http.model.request;

import com.alteren.app.logic.model.RepayItemRequest;

import java.util.List;

/**
 * 还款请求报文
 */
public class RepayMoneyReq extends BaseReq{

    /** 借款标识 */
    private String loanCode = null;

    /** 支付密码 */
    private String payPwd = null;

    /** 总还款本息 */
    private double totalAmount = 0.000;

    /** 还款信息 */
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
