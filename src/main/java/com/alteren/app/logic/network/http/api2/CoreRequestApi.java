package com.alteren.app.logic.network.http.api2;

import android.content.Context;

import com.alteren.app.logic.sync.impl.SyncCallback;

/**
 * Every call returns void, so each result reaches the caller only through the SyncCallback passed
 * last.
 */
public interface CoreRequestApi {

    void requestInitA(Context context, SyncCallback listener);

    void requestByKeyA(Context context, String oldPwd, SyncCallback listener);

    void requestPagedByKeyA(Context context, String shareFlag, int index, int state, SyncCallback listener);

    void requestInitB(Context context, SyncCallback listener);

    void requestPageB(Context context, int index, int state, SyncCallback listener);

    /**
     * Both numbers are ints in the order bindCardRes, then userId, so swapping them still
     * compiles.
     */
    void requestPageC(Context context, int bindCardRes, int userId, SyncCallback listener);

    void requestInitC(Context context, SyncCallback listener);

    void requestD(Context context, SyncCallback listener);

    void requestE(Context context, SyncCallback listener);

    void requestF(Context context, SyncCallback listener);

    void requestG(Context context, SyncCallback listener);

    void requestH(Context context, SyncCallback listener);

    void requestPageA(Context context, int index, int state, SyncCallback listener);

    void requestPagedByKeyB(Context context, String amount, int index, int montReq, SyncCallback listener);
}
