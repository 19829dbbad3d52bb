package com.alteren.app.logic.query.impl;

import android.content.Context;

import com.alteren.app.logic.query.service.QueryService;
import com.alteren.app.logic.network.http.api.InvestService;
import com.nortazo.app.singletonfactory.SingletonFactory;

/**
 * Each method fetches InvestService from SingletonFactory on every call and forwards its arguments in
 * the same order, with no checks at this layer.
 */
public class QueryServiceImpl implements QueryService {

    @Override
    public void queryAll(Context context, QueryCallback callback) {
        InvestService api = SingletonFactory.getInstance(InvestService.class);
        // queryAll takes no paging and maps to requestInit, not requestPage.
        api.requestInit(context, callback);
    }

    @Override
    public void queryPage(Context context, int pageNo, int pageSize, QueryCallback callback) {
        InvestService api = SingletonFactory.getInstance(InvestService.class);
        api.requestPage(context, pageNo, pageSize, callback);
    }

    @Override
    public void querySummary(Context context, int pageNo, int pageSize, QueryCallback callback) {
        InvestService api = SingletonFactory.getInstance(InvestService.class);
        api.requestPtpPage(context, pageNo, pageSize, callback);
    }

    @Override
    public void queryHistory(Context context, int pageNo, int pageSize, QueryCallback callback) {
        InvestService api = SingletonFactory.getInstance(InvestService.class);
        api.requestTransferPage(context, pageNo, pageSize, callback);
    }
}
