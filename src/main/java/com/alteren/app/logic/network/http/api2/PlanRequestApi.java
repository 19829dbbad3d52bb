package com.alteren.app.logic.network.http.api2;

import android.content.Context;

import com.alteren.app.logic.entity.PlanParams;
import com.alteren.app.logic.plan.impl.PlanCallback;

public interface PlanRequestApi {

    void requestPaged(Context context, int index, int state, int getMap, PlanCallback listener);

    void requestInit(Context context, PlanCallback listener);

    /**
     * Takes a PlanParams object rather than separate keys.
     */
    void requestByModel(Context context, PlanParams purpose, PlanCallback listener);

    /**
     * msgActNo is a double, payAmount a float and patrn an int. The other four arguments are
     * Strings in fixed order.
     */
    void submitDetail(Context context, String overview, double msgActNo, String setRank, float payAmount, String symbol, String chnAccno, int patrn, PlanCallback listener);

    void requestPagedByKey(Context context, String type, int index, int state, PlanCallback listener);

    void requestByKey(Context context, String productCode, PlanCallback listener);

    void requestB(Context context, PlanCallback listener);

    void requestPagedByKeyB(Context context, String id, int index, int state, PlanCallback listener);

    void requestC(Context context, PlanCallback listener);


}
