package com.alteren.app.logic.network.http.api.contract;

import android.content.Context;

import com.alteren.app.logic.callback.DataListener;

public interface PointApi {
    void requestPaged(Context context, int index, int state, int bizType, DataListener listener);

    void requestPage(Context context, int index, int state, DataListener listener);

    void requestInit(Context context, DataListener listener);

    void requestPagedByKey(Context context, String trxid, int index, int state, DataListener listener);

    /**
     * bizType is a String here, unlike the int bizType taken by requestPaged.
     */
    void requestByKeysPaged(Context context, String id, String token, int index, int state, String bizType, DataListener listener);

    /**
     * startDate is a String while endDate and dumpAmount are longs.
     */
    void requestByKeysRange(Context context, String id, String startDate, long endDate, long dumpAmount, String dept, String absAmount, DataListener listener);

    void requestPointBaseInfo(Context context, DataListener listener);

    void requestAccountInfo(Context context, DataListener listener);
}
