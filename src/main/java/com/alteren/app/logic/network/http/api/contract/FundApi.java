package com.alteren.app.logic.network.http.api.contract;

import android.content.Context;

import com.alteren.app.logic.module.record.impl.RecordCallback;

public interface FundApi {

    /**
     * productId comes before pageNum here, but after pageSize in getMyFundEarningsRecordsById.
     */
    void getMyFundTradeRecordsById(Context context, String productId, int searchType, int pageNum, int pageSize, final RecordCallback listener);

    void getMyFundEarningsRecordsById(Context context, int pageNum, int pageSize, String productId, RecordCallback listener);

    void getMyFundTradeRecords(Context context, int pageNum, int pageSize, RecordCallback listener);

}
