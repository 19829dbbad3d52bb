/*
 * Implements RecordService by forwarding each call to the matching FundApiImpl method, which is
 * fetched from SingletonFactory per call and given the caller's RecordCallback unchanged. No state
 * is held here and no argument is checked, so paging and productId values reach FundApiImpl
 * exactly as the caller passed them.
 */
package com.alteren.app.logic.module.record.impl;

import android.content.Context;

import com.alteren.app.logic.module.record.service.RecordService;
import com.alteren.app.logic.network.http.api.FundApiImpl;
import com.nortazo.app.singletonfactory.SingletonFactory;

public class RecordServiceImpl implements RecordService {

    @Override
    public void getMyFundTradeRecords(Context context, int pageNum, int pageSize, RecordCallback callback) {
        FundApiImpl api = SingletonFactory.getInstance(FundApiImpl.class);
        // The unscoped trade record list needs only paging, while the two ById variants add a
        // productId, passed in a different position by each.
        api.getMyFundTradeRecords(context, pageNum, pageSize, callback);
    }

    @Override
    public void getMyFundEarningsRecordsById(Context context, int pageNum, int pageSize, String productId,
            RecordCallback callback) {
        FundApiImpl api = SingletonFactory.getInstance(FundApiImpl.class);
        // Paging comes first and productId last, the same order getMyFundEarningsRecordsById receives them in.
        api.getMyFundEarningsRecordsById(context, pageNum, pageSize, productId, callback);
    }

    @Override
    public void getMyFundTradeRecordsById(Context context, String productId, int searchType, int pageNum, int pageSize,
            RecordCallback callback) {
        FundApiImpl api = SingletonFactory.getInstance(FundApiImpl.class);
        // productId and searchType precede paging, in the order getMyFundTradeRecordsById receives them.
        api.getMyFundTradeRecordsById(context, productId, searchType, pageNum, pageSize, callback);
    }
}
