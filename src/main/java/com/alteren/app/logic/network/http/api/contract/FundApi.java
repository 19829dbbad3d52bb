package com.alteren.app.logic.network.http.api.contract;

import android.content.Context;

import com.alteren.app.logic.module.record.impl.RecordCallback;

public interface FundApi {

    /**
     * The key comes before index here, but after state in requestPageByKey.
     */
    void requestByKeyPaged(Context context, String bizType, int index, int state, int dumpAmount, final RecordCallback listener);

    void requestPageByKey(Context context, int index, int state, String bizType, RecordCallback listener);

    void requestPage(Context context, int index, int state, RecordCallback listener);

}
