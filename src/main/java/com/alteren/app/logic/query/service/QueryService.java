/*
 * Declares one fund summary request and three paged trade record queries, each ending with a
 * QueryCallback. QueryManager returns QueryServiceImpl, which forwards them to InvestService.
 */
package com.alteren.app.logic.query.service;

import android.content.Context;

import com.alteren.app.logic.query.impl.QueryCallback;

public interface QueryService {

    void getFundStatis(Context context, QueryCallback callback);

    void getBuyTradeRecords(Context context, int pageNo, int pageSize, QueryCallback callback);

    void getPtpTradeRecord(Context context, int pageNo, int pageSize, QueryCallback callback);

    void getTransferTradeRecords(Context context, int pageNo, int pageSize, QueryCallback callback);
}
