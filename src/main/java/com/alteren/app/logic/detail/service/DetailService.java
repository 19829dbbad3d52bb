/*
 * Declares the detail requests a caller can make, each answered through the DetailCallback it
 * passes. DetailServiceImpl forwards every method to InsuranceApi, and DetailManager returns that
 * implementation.
 */
package com.alteren.app.logic.detail.service;

import android.content.Context;

import com.alteren.app.logic.common.enums.InsuranceListType;
import com.alteren.app.logic.detail.impl2.DetailCallback;

public interface DetailService {

    void getMyInsuranceList(Context context, InsuranceListType type, int pageNo, int pageSize,
            DetailCallback callback);

    void getPolicyDetail(Context context, String orderNo, DetailCallback callback);

    /**
     * getSurrenderDetail and surrender add a second String after the orderNo.
     */
    void getSurrenderDetail(Context context, String orderNo, String policyNo, DetailCallback callback);

    /**
     * Unlike getMyInsuranceList, this paged request is narrowed by an orderNo placed before the
     * paging values.
     */
    void getIncomeRecordList(Context context, String orderNo, int pageNo, int pageSize, DetailCallback callback);

    void surrender(Context context, String orderNo, String payPwd, DetailCallback callback);

    void getHoldingProductDetail(Context context, String orderNo, DetailCallback callback);
}
