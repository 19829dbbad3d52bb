/*
 * Implements PlanService by delegating each of its nine methods to the same-named LoanApiImpl
 * method, with arguments in the order received and the callback always last. LoanApiImpl is
 * obtained from SingletonFactory on each call instead of stored, so the class holds no state and
 * calls may come in any order. No argument is checked or converted here, so amounts, rates and
 * paging reach LoanApiImpl exactly as passed.
 */
package com.alteren.app.logic.plan.impl;

import android.content.Context;

import com.alteren.app.logic.model.LoanRepayment;
import com.alteren.app.logic.plan.service.PlanService;
import com.alteren.app.logic.network.http.api.LoanApiImpl;
import com.nortazo.app.singletonfactory.SingletonFactory;

public class PlanServiceImpl implements PlanService {

    @Override
    public void getLoanProductInfo(Context context, PlanCallback callback) {
        LoanApiImpl api = SingletonFactory.getInstance(LoanApiImpl.class);
        api.getLoanProductInfo(context, callback);
    }

    @Override
    public void getLoanRecords(Context context, String productCode, int pageNo, int pageSize, PlanCallback callback) {
        LoanApiImpl api = SingletonFactory.getInstance(LoanApiImpl.class);
        // productCode narrows the loan records, and paging follows it in the same order
        // LoanApiImpl takes.
        api.getLoanRecords(context, productCode, pageNo, pageSize, callback);
    }

    @Override
    public void getLoanProducts(Context context, int loanType, int pageNo, int pageSize, PlanCallback callback) {
        LoanApiImpl api = SingletonFactory.getInstance(LoanApiImpl.class);
        // The loanType and paging values go straight to getLoanProducts; nothing else is assembled here.
        api.getLoanProducts(context, loanType, pageNo, pageSize, callback);
    }

    @Override
    public void requestRepayingDigest(Context context, PlanCallback callback) {
        LoanApiImpl api = SingletonFactory.getInstance(LoanApiImpl.class);
        api.requestRepayingDigest(context, callback);
    }

    @Override
    public void applyLoan(Context context, String productCode, double loanAmount, String termNo,
            float feeRate, String payPwd, String bankCodeTail, int repaymentType, PlanCallback callback) {
        LoanApiImpl api = SingletonFactory.getInstance(LoanApiImpl.class);
        // Eight arguments plus the callback pass by position. productCode, termNo, payPwd and
        // bankCodeTail are all Strings, so any reordering among them would still compile.
        // loanAmount stays a double and feeRate a float, with no rounding at this layer.
        api.applyLoan(context, productCode, loanAmount, termNo, feeRate, payPwd, bankCodeTail, repaymentType, callback);
    }

    @Override
    public void applyCredit(Context context, String productCode, PlanCallback callback) {
        LoanApiImpl api = SingletonFactory.getInstance(LoanApiImpl.class);
        api.applyCredit(context, productCode, callback);
    }

    @Override
    public void requestCreditProgress(Context context, PlanCallback callback) {
        LoanApiImpl api = SingletonFactory.getInstance(LoanApiImpl.class);
        api.requestCreditProgress(context, callback);
    }

    @Override
    public void requestRepaymentDetail(Context context, String loanCode, int pageNo, int pageSize, PlanCallback callback) {
        LoanApiImpl api = SingletonFactory.getInstance(LoanApiImpl.class);
        // This carries paging as well as the loanCode, and all of them go to requestRepaymentDetail.
        api.requestRepaymentDetail(context, loanCode, pageNo, pageSize, callback);
    }

    @Override
    public void applyRepayment(Context context, LoanRepayment loan, PlanCallback callback) {
        LoanApiImpl api = SingletonFactory.getInstance(LoanApiImpl.class);
        // The LoanRepayment object is passed on as it is, and nothing in this method reads its
        // fields.
        api.applyRepayment(context, loan, callback);
    }
}
