/*
 * Declares the loan and credit operations, each taking a Context and ending with a PlanCallback.
 * PlanManager returns PlanServiceImpl for this interface, and that class hands every call to
 * LoanApiImpl.
 */
package com.alteren.app.logic.plan.service;

import android.content.Context;

import com.alteren.app.logic.model.LoanRepayment;
import com.alteren.app.logic.plan.impl.PlanCallback;

public interface PlanService {

    void getLoanProductInfo(Context context, PlanCallback callback);

    void getLoanRecords(Context context, String productCode, int pageNo, int pageSize, PlanCallback callback);

    /**
     * Takes a loanType plus paging; PlanServiceImpl sends these to LoanApiImpl.getLoanProducts.
     */
    void getLoanProducts(Context context, int loanType, int pageNo, int pageSize, PlanCallback callback);

    void requestRepayingDigest(Context context, PlanCallback callback);

    /**
     * Implementations receive these arguments by position, so match them by order.
     */
    void applyLoan(Context context, String productCode, double loanAmount, String termNo,
            float feeRate, String payPwd, String bankCodeTail, int repaymentType, PlanCallback callback);

    /**
     * Takes only a productCode, whereas applyLoan needs the full set of loan terms and a payPwd.
     */
    void applyCredit(Context context, String productCode, PlanCallback callback);

    void requestCreditProgress(Context context, PlanCallback callback);

    void requestRepaymentDetail(Context context, String loanCode, int pageNo, int pageSize, PlanCallback callback);

    /**
     * Unlike applyLoan, repayment terms travel in one LoanRepayment object rather than as separate
     * arguments.
     */
    void applyRepayment(Context context, LoanRepayment loan, PlanCallback callback);
}
