package com.alteren.app.logic.network.http.api.interfaces;

import android.content.Context;

import com.alteren.app.logic.business.profile.impl.RecordCallback;

public interface InvestQueryApi {
    /**
     * The first int is type, ahead of the page number and size that the other paged calls take.
     */
    void getMyHistoryFixedProductList(Context context, int type, int pageNumber, int pageSize, RecordCallback callback);

    void getHoldProduct(Context context, int pageNumber, int pageSize, RecordCallback callback);

    void getApplyProduct(Context context, int pageNumber, int pageSize, RecordCallback listener);

    void getCashedProduct(Context context, int pageNumber, int pageSize,  RecordCallback callback);

    void getMyFixedProductList(Context context, int pageNum, int pageSize, RecordCallback callback);

    void getDueProduct(Context context, String productCode, final String serialNum, RecordCallback callback);

    /**
     * Context is the second argument here, after type. Every other method in these interfaces takes
     * it first.
     */
    void getMyFixedProductDetail(String type, Context context, String productId, String serialId, RecordCallback callback);

    void getCashedProductDetail(Context context, String productCode, String serialNum, int pageNumber, int pageSize, RecordCallback listener);

    void getMyFixedProductListPtp(Context context, int pageNum, int pageSize, RecordCallback listener);

    void getDueProductDetail(Context context, String productCode, String serialNum, int pageNumber, int pageSize, RecordCallback listener);
}
