/*
 * Abstract receiver for loan and credit request results, which PlanServiceImpl hands to
 * LoanApiImpl together with each request. Every hook has an empty body, so a subclass overrides
 * only the hooks it needs. Error handling comes from the RequestErrorHandler superclass.
 */
package com.alteren.app.logic.plan.impl;

import com.alteren.app.logic.common.RequestErrorHandler;
import com.alteren.app.logic.model.ApplyRecordPage;
import com.alteren.app.logic.model.CreditInfo;
import com.alteren.app.logic.model.LoanItem;
import com.alteren.app.logic.model.LoanQuote;
import com.alteren.app.logic.model.LoanSummary;
import com.alteren.app.logic.model.NumberPair;
import com.alteren.app.logic.model.PlanDetail;
import com.alteren.app.logic.model.PlanUpdate;

import java.util.List;

public abstract class PlanCallback extends RequestErrorHandler {

    public void onLoanProductInfo(CreditInfo info) {
    }

    public void onPlanDetail(PlanDetail info) {
    }

    public void onLoanRecords(ApplyRecordPage page) {
    }

    /**
     * Unlike QueryCallback.onTradeRecords, items come first here, then the total page count and the page number.
     */
    public void onLoanProducts(List<LoanItem> items, int totalPage, int pageNum) {
    }

    public void onRepayingDigest(LoanSummary summary) {
    }

    public void onLoanQuote(LoanQuote quote) {
    }

    public void onCreditProgress(NumberPair progress) {
    }

    public void onRepaymentDetail(PlanUpdate detail) {
    }

    /**
     * The only hook here that takes a single primitive value, a double, instead of a model object
     * or a list.
     */
    public void onRepayAmount(double repayAmount) { }
}
