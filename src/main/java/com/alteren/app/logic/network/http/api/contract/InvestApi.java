package com.alteren.app.logic.network.http.api.contract;

import android.content.Context;

import com.alteren.app.logic.query.impl.QueryCallback;

public interface InvestApi {
    void getFundStatis(Context context, QueryCallback listener);


    /**
     * The final on listener binds no implementation, because Java ignores parameter finality in
     * overrides.
     */
    void getBuyTradeRecords(Context context, int pageNumber, int pageSize, final QueryCallback listener);

    void getPtpTradeRecord(Context context, int pageNumber, int pageSize, QueryCallback listener);

    void getTransferTradeRecords(Context context, int pageNumber, int pageSize, QueryCallback listener);
}
