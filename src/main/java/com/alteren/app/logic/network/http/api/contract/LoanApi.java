package com.alteren.app.logic.network.http.api.contract;

import android.content.Context;

import com.alteren.app.logic.model.LoanRepayment;
import com.alteren.app.logic.plan.impl.PlanCallback;

public interface LoanApi {

    void requestPaged(Context context, int index, int state, int getMap, PlanCallback listener);

    void requestInit(Context context, PlanCallback listener);

    /**
     * Takes a LoanRepayment object rather than separate keys.
     */
    void requestByModel(Context context, LoanRepayment purpose, PlanCallback listener);

    /**
     * msgActNo is a double, payAmount a float and patrn an int. The other four arguments are
     * Strings in fixed order.
     */
    void submitDetail(Context context, String overview, double msgActNo, String setRank, float payAmount, String symbol, String chnAccno, int patrn, PlanCallback listener);

    void requestPagedByKey(Context context, String type, int index, int state, PlanCallback listener);

    void requestByKey(Context context, String productCode, PlanCallback listener);

    void requestRepayingDigest(Context context, PlanCallback listener);

    void requestRepaymentDetail(Context context, String id, int index, int state, PlanCallback listener);

    void requestCreditProgress(Context context, PlanCallback listener);


}
