package com.alteren.app.logic.module.record.impl;

import com.alteren.app.logic.common.RequestErrorHandler;
import com.alteren.app.logic.model.FundTradeItem2;
import com.alteren.app.logic.network.http.model.response.DetailGetRecordListRsp;

import java.util.List;

/**
 * Hooks are empty defaults; override only the ones the request fills. onFundTradeRecordsById and
 * onFundTradeRecords both report a total.
 */
public abstract class RecordCallback extends RequestErrorHandler {

    public void onFundTradeRecords(int total, List<FundTradeItem2> items) {

    }

    public void onFundTradeRecordsById(int total, List<FundTradeItem2> items) {

    }

    public void onFundEarningsRecords(DetailGetRecordListRsp rsp) {
    }
}
