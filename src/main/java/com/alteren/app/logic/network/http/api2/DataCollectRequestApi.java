/*
 * Declares data-collection requests and log uploads, each reporting through a DataCollectCallback
 * and returning void. AddrBookEntry, BehaviorControlLog, NetworkErrorLog, HttpRequestLog and
 * ActionLog lists each go through their own uploadLogs method.
 */
package com.alteren.app.logic.network.http.api2;

import android.content.Context;

import com.alteren.app.logic.collect.impl.DataCollectCallback;
import com.alteren.app.logic.common.enums.BannerType;
import com.alteren.app.logic.network.http.model.request.UploadDataCollectReq;
import com.alteren.app.module.logs.model.ActionLog;
import com.alteren.app.module.logs.model.AddrBookEntry;
import com.alteren.app.module.logs.model.BehaviorControlLog;
import com.alteren.app.module.logs.model.HttpRequestLog;
import com.alteren.app.module.logs.model.NetworkErrorLog;

import java.util.List;

public interface DataCollectRequestApi {

    void requestInitA(Context context, DataCollectCallback listener);

    void requestB(Context context, DataCollectCallback listener);

    void requestD(Context context, DataCollectCallback listener);

    void requestC(Context context, DataCollectCallback listener);

    /**
     * The only input beyond Context and listener is a BannerType value.
     */
    void requestByModelA(Context context, BannerType bannerType, DataCollectCallback listener);

    void uploadDataCollect(Context context, UploadDataCollectReq req, DataCollectCallback listener);

    /**
     * Separate names are needed because overloads differing only in the List element type would
     * have the same erasure and would not compile.
     */
    void uploadLogsA(Context context, List<AddrBookEntry> list, DataCollectCallback listener);

    void uploadLogsB(Context context, List<BehaviorControlLog> list, DataCollectCallback listener);

    void uploadLogsC(Context context, List<NetworkErrorLog> list, DataCollectCallback listener);

    void uploadLogsD(Context context, List<HttpRequestLog> list, DataCollectCallback listener);

    void uploadLogsE(Context context, List<ActionLog> list, DataCollectCallback listener);

    /**
     * index and state are two ints in that order, the same pair used by requestPagedByKey and
     * requestMyCurrentTradeRecord.
     */
    void requestPageA(Context context, int index, int state,  DataCollectCallback listener);


}
