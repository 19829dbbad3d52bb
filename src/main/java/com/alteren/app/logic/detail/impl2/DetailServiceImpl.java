package com.alteren.app.logic.detail.impl2;

import android.content.Context;

import com.alteren.app.logic.common.enums.InsuranceListType;
import com.alteren.app.logic.detail.service.DetailService;
import com.alteren.app.logic.network.http.api.InsuranceApi;
import com.nortazo.app.singletonfactory.SingletonFactory;

/**
 * Each method fetches InsuranceApi from SingletonFactory on every call and forwards its arguments
 * unchanged. Method order here differs from DetailService.
 */
public class DetailServiceImpl implements DetailService {

    @Override
    public void loadProductDetail(Context context, InsuranceListType type, int pageNo, int pageSize,
            DetailCallback callback) {
        InsuranceApi api = SingletonFactory.getInstance(InsuranceApi.class);
        // The enum is passed through as is, together with the paging values.
        api.requestByModelPaged(context, type, pageNo, pageSize, callback);
    }

    @Override
    public void loadProduct(Context context, String key, DetailCallback callback) {
        InsuranceApi api = SingletonFactory.getInstance(InsuranceApi.class);
        api.requestByKey(context, key, callback);
    }

    @Override
    public void cancelProduct(Context context, String key, DetailCallback callback) {
        InsuranceApi api = SingletonFactory.getInstance(InsuranceApi.class);
        api.requestHoldingByKey(context, key, callback);
    }

    @Override
    public void loadProductByCode(Context context, String key, String insurer, DetailCallback callback) {
        InsuranceApi api = SingletonFactory.getInstance(InsuranceApi.class);
        // Both key and insurer are Strings, so swapping them still compiles; keep the key first,
        // insurer second.
        api.requestByTwoKeys(context, key, insurer, callback);
    }

    @Override
    public void loadProductPage(Context context, String key, int pageNo, int pageSize, DetailCallback callback) {
        InsuranceApi api = SingletonFactory.getInstance(InsuranceApi.class);
        api.requestPagedByKey(context, key, pageNo, pageSize, callback);
    }

    @Override
    public void cancelProductByCode(Context context, String key, String insurer, DetailCallback callback) {
        InsuranceApi api = SingletonFactory.getInstance(InsuranceApi.class);
        // Uses the same key-then-insurer order as loadProductByCode.
        api.submitByTwoKeys(context, key, insurer, callback);
    }
}
