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
    public void getFundStatis(Context context, QueryCallback callback) {
        InvestService api = SingletonFactory.getInstance(InvestService.class);
        // getFundStatis takes no paging and maps to getFundStatis, not getBuyTradeRecords.
        api.getFundStatis(context, callback);
    }

    @Override
    public void getBuyTradeRecords(Context context, int pageNo, int pageSize, QueryCallback callback) {
        InvestService api = SingletonFactory.getInstance(InvestService.class);
        api.getBuyTradeRecords(context, pageNo, pageSize, callback);
    }

    @Override
    public void getPtpTradeRecord(Context context, int pageNo, int pageSize, QueryCallback callback) {
        InvestService api = SingletonFactory.getInstance(InvestService.class);
        api.getPtpTradeRecord(context, pageNo, pageSize, callback);
    }

    @Override
    public void getTransferTradeRecords(Context context, int pageNo, int pageSize, QueryCallback callback) {
        InvestService api = SingletonFactory.getInstance(InvestService.class);
        api.getTransferTradeRecords(context, pageNo, pageSize, callback);
    }
}
