package com.alteren.app.logic.module.record.service;

import android.content.Context;

import com.alteren.app.logic.module.record.impl.RecordCallback;

public interface RecordService {

    void getMyFundTradeRecords(Context context, int pageNum, int pageSize, RecordCallback callback);

    /**
     * Here productId is placed after paging, while getMyFundTradeRecordsById takes it and an int
     * searchType before paging.
     */
    void getMyFundEarningsRecordsById(Context context, int pageNum, int pageSize, String productId, RecordCallback callback);

    void getMyFundTradeRecordsById(Context context, String productId, int searchType, int pageNum, int pageSize,
            RecordCallback callback);
}
