package com.alteren.app.logic.network.http.api2;

import android.content.Context;

import com.alteren.app.logic.common.enums.InsuranceListType;
import com.alteren.app.logic.service.insurance.callback.InsuranceCallback;

public interface InsuranceRequestApi {
    /**
     * Results arrive only through the InsuranceCallback.
     */
    void requestByModelPaged(Context context, InsuranceListType insuranceInfoType, int index, int state, final InsuranceCallback listener);

    void requestPagedByKey(Context context, String insuranceOrderNo, int index, int state,  InsuranceCallback listener);

    void requestByKey(Context context, String insuranceOrderNo, InsuranceCallback listener);

    void requestByTwoKeys(Context context, String insuranceOrderNo, String externalTransNo, InsuranceCallback listener);

    void requestByKeyB(Context context, String insuranceOrderNo, final InsuranceCallback listener);

    /**
     * The order number is the second argument here, but the first in every other call of this
     * interface.
     */
    void requestByTwoKeysB(Context context, String insuranceIsConvert, String insuranceOrderNo, InsuranceCallback listener);
}
