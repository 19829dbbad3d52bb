/*
 * Abstract receiver passed with each QueryService request. It offers empty hooks for a fund
 * summary and for a total plus a list of trade records, with errors handled by
 * RequestErrorHandler.
 */
package com.alteren.app.logic.query.impl;

import com.alteren.app.logic.common.RequestErrorHandler;
import com.alteren.app.logic.model.AssetSummary2;
import com.alteren.app.logic.model.TradeRecord4;

import java.util.List;

public abstract class QueryCallback extends RequestErrorHandler {

    public void onFundStatis(AssetSummary2 result) {

    }

    public void onTradeRecords(int total, List<TradeRecord4> items) {

    }

}
