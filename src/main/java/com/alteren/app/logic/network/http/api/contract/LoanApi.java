package com.alteren.app.logic.network.http.api.contract;

import android.content.Context;

import com.alteren.app.logic.model.LoanRepayment;
import com.alteren.app.logic.plan.impl.PlanCallback;

public interface LoanApi {

    void getLoanProducts(Context context, int loanType, int pageNum, int pageSize, PlanCallback listener);

    void getLoanProductInfo(Context context, PlanCallback listener);

    /**
     * Takes a LoanRepayment object rather than separate keys.
     */
    void applyRepayment(Context context, LoanRepayment param, PlanCallback listener);

    /**
     * loanAmount is a double, feeRate a float and repaymentType an int. The other four arguments are
     * Strings in fixed order.
     */
    void applyLoan(Context context, String productCode, double loanAmount, String termNo, float feeRate, String payPwd, String bankCodeTail, int repaymentType, PlanCallback listener);

    void getLoanRecords(Context context, String productCode, int pageNum, int pageSize, PlanCallback listener);

    void applyCredit(Context context, String productCode, PlanCallback listener);

    void requestRepayingDigest(Context context, PlanCallback listener);

    void requestRepaymentDetail(Context context, String loanCode, int pageNum, int pageSize, PlanCallback listener);

    void requestCreditProgress(Context context, PlanCallback listener);


}
