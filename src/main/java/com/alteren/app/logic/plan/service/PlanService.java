package com.alteren.app.logic.plan.service;

import android.content.Context;

import com.alteren.app.logic.model.LoanRepayment;
import com.alteren.app.logic.plan.impl.PlanCallback;

public interface PlanService {

    void loadPlans(Context context, PlanCallback callback);

    void loadPlanPage(Context context, String key, int pageNo, int pageSize, PlanCallback callback);

    /**
     * Takes a type plus paging; PlanServiceImpl sends these to LoanApiImpl.requestPaged.
     */
    void submitPlan(Context context, int type, int pageNo, int pageSize, PlanCallback callback);

    void cancelPlans(Context context, PlanCallback callback);

    /**
     * Implementations receive these arguments by position, and PlanServiceImpl names them
     * differently, so match them by order.
     */
    void submitApplication(Context context, String key, double amount, String products,
            float minRate, String program, String channel, int month, PlanCallback callback);

    void loadPlan(Context context, String key, PlanCallback callback);

    void refreshPlans(Context context, PlanCallback callback);

    void cancelPlan(Context context, String key, int pageNo, int pageSize, PlanCallback callback);

    void submitOrder(Context context, LoanRepayment loan, PlanCallback callback);
}
