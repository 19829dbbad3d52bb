package com.alteren.app.logic.plan.impl;

import android.content.Context;

import com.alteren.app.logic.model.LoanRepayment;
import com.alteren.app.logic.plan.service.PlanService;
import com.alteren.app.logic.network.http.api.LoanApiImpl;
import com.nortazo.app.singletonfactory.SingletonFactory;

/**
 * Each method looks up LoanApiImpl from SingletonFactory on every call and hands its arguments on
 * unchanged; nothing is validated here.
 */
public class PlanServiceImpl implements PlanService {

    @Override
    public void loadPlans(Context context, PlanCallback callback) {
        LoanApiImpl api = SingletonFactory.getInstance(LoanApiImpl.class);
        api.requestInit(context, callback);
    }

    @Override
    public void loadPlanPage(Context context, String key, int pageNo, int pageSize, PlanCallback callback) {
        LoanApiImpl api = SingletonFactory.getInstance(LoanApiImpl.class);
        api.requestPagedByKey(context, key, pageNo, pageSize, callback);
    }

    @Override
    public void submitPlan(Context context, int type, int pageNo, int pageSize, PlanCallback callback) {
        LoanApiImpl api = SingletonFactory.getInstance(LoanApiImpl.class);
        // The type and paging values go straight to requestPaged; nothing else is assembled here.
        api.requestPaged(context, type, pageNo, pageSize, callback);
    }

    @Override
    public void cancelPlans(Context context, PlanCallback callback) {
        LoanApiImpl api = SingletonFactory.getInstance(LoanApiImpl.class);
        api.requestRepayingDigest(context, callback);
    }

    /**
     * Names differ from PlanService but positions match: name receives products, year receives
     * minRate, product receives program, plan receives channel, and num receives month.
     */
    @Override
    public void submitApplication(Context context, String key, double amount, String name,
            float year, String product, String plan, int num, PlanCallback callback) {
        LoanApiImpl api = SingletonFactory.getInstance(LoanApiImpl.class);
        api.submitDetail(context, key, amount, name, year, product, plan, num, callback);
    }

    @Override
    public void loadPlan(Context context, String key, PlanCallback callback) {
        LoanApiImpl api = SingletonFactory.getInstance(LoanApiImpl.class);
        api.requestByKey(context, key, callback);
    }

    @Override
    public void refreshPlans(Context context, PlanCallback callback) {
        LoanApiImpl api = SingletonFactory.getInstance(LoanApiImpl.class);
        api.requestCreditProgress(context, callback);
    }

    @Override
    public void cancelPlan(Context context, String key, int pageNo, int pageSize, PlanCallback callback) {
        LoanApiImpl api = SingletonFactory.getInstance(LoanApiImpl.class);
        // cancelPlan carries paging as well as the key, and all of them go to requestRepaymentDetail.
        api.requestRepaymentDetail(context, key, pageNo, pageSize, callback);
    }

    @Override
    public void submitOrder(Context context, LoanRepayment loan, PlanCallback callback) {
        LoanApiImpl api = SingletonFactory.getInstance(LoanApiImpl.class);
        // The loan is passed exactly as given, with no null check at this layer.
        api.requestByModel(context, loan, callback);
    }
}
