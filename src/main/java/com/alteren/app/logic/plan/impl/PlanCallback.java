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

/**
 * All hooks are empty defaults; a subclass overrides only those its request yields, and
 * unoverridden results are dropped.
 */
public abstract class PlanCallback extends RequestErrorHandler {

    public void onPlanSummary(CreditInfo info) {
    }

    public void onPlanDetail(PlanDetail info) {
    }

    public void onPlanStatus(ApplyRecordPage info) {
    }

    /**
     * Unlike QueryCallback.onItems, items come first here, then the total and the page count.
     */
    public void onPlanList(List<LoanItem> items, int total, int pages) {
    }

    public void onPlanResult(LoanSummary result) {
    }

    public void onPlanFee(LoanQuote fee) {
    }

    public void onPlanItem(NumberPair item) {
    }

    public void onPlanUpdate(PlanUpdate update) {
    }

    public void onPlanAmount(double amount) { }
}
