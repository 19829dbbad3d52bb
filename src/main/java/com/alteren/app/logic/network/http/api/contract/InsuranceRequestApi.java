package com.alteren.app.logic.network.http.api.contract;

import android.content.Context;

import com.alteren.app.logic.common.enums.InsuranceListType;
import com.alteren.app.logic.detail.impl2.DetailCallback;

public interface InsuranceRequestApi {
    /**
     * Results arrive only through the DetailCallback.
     */
    void requestByModelPaged(Context context, InsuranceListType insuranceInfoType, int index, int state, final DetailCallback listener);

    void requestPagedByKey(Context context, String insuranceOrderNo, int index, int state,  DetailCallback listener);

    void requestByKey(Context context, String insuranceOrderNo, DetailCallback listener);

    void requestByTwoKeys(Context context, String insuranceOrderNo, String externalTransNo, DetailCallback listener);

    void requestHoldingByKey(Context context, String insuranceOrderNo, final DetailCallback listener);

    /**
     * The order number is the second argument here, but the first in every other call of this
     * interface.
     */
    void submitByTwoKeys(Context context, String insuranceIsConvert, String insuranceOrderNo, DetailCallback listener);
}
