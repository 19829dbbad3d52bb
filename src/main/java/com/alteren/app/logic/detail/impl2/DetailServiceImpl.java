/*
 * Implements DetailService by delegating each of its six methods to the same-named InsuranceApi
 * method, passing every argument, including the callback, in the order received. The InsuranceApi
 * instance is fetched from SingletonFactory inside each call rather than held in a field. The
 * class therefore keeps no state and needs no setup order. DetailManager hands out this
 * implementation through the same factory.
 */
package com.alteren.app.logic.detail.impl2;

import android.content.Context;

import com.alteren.app.logic.common.enums.InsuranceListType;
import com.alteren.app.logic.detail.service.DetailService;
import com.alteren.app.logic.network.http.api.InsuranceApi;
import com.nortazo.app.singletonfactory.SingletonFactory;

public class DetailServiceImpl implements DetailService {

    @Override
    public void getMyInsuranceList(Context context, InsuranceListType type, int pageNo, int pageSize,
            DetailCallback callback) {
        InsuranceApi api = SingletonFactory.getInstance(InsuranceApi.class);
        api.getMyInsuranceList(context, type, pageNo, pageSize, callback);
    }

    @Override
    public void getPolicyDetail(Context context, String orderNo, DetailCallback callback) {
        InsuranceApi api = SingletonFactory.getInstance(InsuranceApi.class);
        // getPolicyDetail and getHoldingProductDetail share the same argument list and differ only
        // in which InsuranceApi method they call.
        api.getPolicyDetail(context, orderNo, callback);
    }

    @Override
    public void getHoldingProductDetail(Context context, String orderNo, DetailCallback callback) {
        InsuranceApi api = SingletonFactory.getInstance(InsuranceApi.class);
        api.getHoldingProductDetail(context, orderNo, callback);
    }

    @Override
    public void getSurrenderDetail(Context context, String orderNo, String policyNo, DetailCallback callback) {
        InsuranceApi api = SingletonFactory.getInstance(InsuranceApi.class);
        // Both orderNo and policyNo are Strings, so swapping them still compiles; keep orderNo first,
        // policyNo second.
        api.getSurrenderDetail(context, orderNo, policyNo, callback);
    }

    @Override
    public void getIncomeRecordList(Context context, String orderNo, int pageNo, int pageSize, DetailCallback callback) {
        InsuranceApi api = SingletonFactory.getInstance(InsuranceApi.class);
        // orderNo scopes the income records, while pageNo and pageSize pass through without range
        // checks, so any bounds are left to InsuranceApi.
        api.getIncomeRecordList(context, orderNo, pageNo, pageSize, callback);
    }

    @Override
    public void surrender(Context context, String orderNo, String payPwd, DetailCallback callback) {
        InsuranceApi api = SingletonFactory.getInstance(InsuranceApi.class);
        // Uses the same orderNo-first order as getSurrenderDetail.
        api.surrender(context, orderNo, payPwd, callback);
    }
}
