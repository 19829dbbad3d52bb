package com.alteren.app.logic.module.record.impl;

import android.content.Context;

import com.alteren.app.logic.module.record.service.RecordService;
import com.alteren.app.logic.network.http.api.FundApiImpl;
import com.nortazo.app.singletonfactory.SingletonFactory;

/**
 * Each call fetches FundApiImpl from SingletonFactory and forwards its arguments in order, without
 * checks.
 */
public class RecordServiceImpl implements RecordService {

    @Override
    public void loadRecords(Context context, int pageNo, int pageSize, RecordCallback callback) {
        FundApiImpl api = SingletonFactory.getInstance(FundApiImpl.class);
        api.requestPage(context, pageNo, pageSize, callback);
    }

    @Override
    public void loadRecordsByType(Context context, int pageNo, int pageSize, String type,
            RecordCallback callback) {
        FundApiImpl api = SingletonFactory.getInstance(FundApiImpl.class);
        // Paging comes first and type last, the same order requestPageByKey receives them in.
        api.requestPageByKey(context, pageNo, pageSize, type, callback);
    }

    @Override
    public void loadRecordsByRange(Context context, String uuid, int type, int pageNo, int pageSize,
            RecordCallback callback) {
        FundApiImpl api = SingletonFactory.getInstance(FundApiImpl.class);
        // The uuid and type precede paging, in the order requestByKeyPaged receives them.
        api.requestByKeyPaged(context, uuid, type, pageNo, pageSize, callback);
    }
}
