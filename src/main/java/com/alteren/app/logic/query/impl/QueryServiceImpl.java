package com.alteren.app.logic.query.impl;

import android.content.Context;

import com.alteren.app.logic.query.service.QueryService;
import com.alteren.app.logic.network.http.api.QueryApi;
import com.nortazo.app.singletonfactory.SingletonFactory;

/**
 * Each method fetches QueryApi from SingletonFactory on every call and forwards its arguments in
 * the same order, with no checks at this layer.
 */
public class QueryServiceImpl implements QueryService {

    @Override
    public void queryAll(Context context, QueryCallback callback) {
        QueryApi api = SingletonFactory.getInstance(QueryApi.class);
        // queryAll takes no paging and maps to requestInit, not requestPage.
        api.requestInit(context, callback);
    }

    @Override
    public void queryPage(Context context, int pageNo, int pageSize, QueryCallback callback) {
        QueryApi api = SingletonFactory.getInstance(QueryApi.class);
        api.requestPage(context, pageNo, pageSize, callback);
    }

    @Override
    public void querySummary(Context context, int pageNo, int pageSize, QueryCallback callback) {
        QueryApi api = SingletonFactory.getInstance(QueryApi.class);
        api.requestSummary(context, pageNo, pageSize, callback);
    }

    @Override
    public void queryHistory(Context context, int pageNo, int pageSize, QueryCallback callback) {
        QueryApi api = SingletonFactory.getInstance(QueryApi.class);
        api.requestHistory(context, pageNo, pageSize, callback);
    }
}
