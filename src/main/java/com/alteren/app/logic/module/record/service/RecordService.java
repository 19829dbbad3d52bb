package com.alteren.app.logic.module.record.service;

import android.content.Context;

import com.alteren.app.logic.module.record.impl.RecordCallback;

public interface RecordService {

    void loadRecords(Context context, int pageNo, int pageSize, RecordCallback callback);

    /**
     * Here type is a String placed after paging, while loadRecordsByRange takes an int type before
     * paging.
     */
    void loadRecordsByType(Context context, int pageNo, int pageSize, String type, RecordCallback callback);

    void loadRecordsByRange(Context context, String uuid, int type, int pageNo, int pageSize,
            RecordCallback callback);
}
