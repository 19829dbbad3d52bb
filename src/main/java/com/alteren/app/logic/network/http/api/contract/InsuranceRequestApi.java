package com.alteren.app.logic.network.http.api.contract;

import android.content.Context;

import com.alteren.app.logic.common.enums.InsuranceListType;
import com.alteren.app.logic.detail.impl2.DetailCallback;

public interface InsuranceRequestApi {
    /**
     * Results arrive only through the DetailCallback.
     */
    void getMyInsuranceList(Context context, InsuranceListType type, int pageNumber, int pageSize, final DetailCallback listener);

    void getIncomeRecordList(Context context, String orderNo, int pageNumber, int pageSize,  DetailCallback listener);

    void getPolicyDetail(Context context, String orderNo, DetailCallback listener);

    void getSurrenderDetail(Context context, String orderNo, String policyNo, DetailCallback listener);

    void getHoldingProductDetail(Context context, String orderNo, final DetailCallback listener);

    /**
     * The order number is the first argument here, as in every other call of this interface.
     */
    void surrender(Context context, String orderNo, String payPwd, DetailCallback listener);
}
