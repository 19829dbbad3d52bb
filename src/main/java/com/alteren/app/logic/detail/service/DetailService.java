package com.alteren.app.logic.detail.service;

import android.content.Context;

import com.alteren.app.logic.common.enums.InsuranceListType;
import com.alteren.app.logic.detail.impl2.DetailCallback;

public interface DetailService {

    /**
     * Here type is an InsuranceListType enum rather than a raw int or String as in the other
     * services.
     */
    void loadProductDetail(Context context, InsuranceListType type, int pageNo, int pageSize,
            DetailCallback callback);

    void loadProduct(Context context, String key, DetailCallback callback);

    /**
     * The ByCode variants add an insurer String alongside the key.
     */
    void loadProductByCode(Context context, String key, String insurer, DetailCallback callback);

    void loadProductPage(Context context, String key, int pageNo, int pageSize, DetailCallback callback);

    void cancelProductByCode(Context context, String key, String insurer, DetailCallback callback);

    void cancelProduct(Context context, String key, DetailCallback callback);
}
