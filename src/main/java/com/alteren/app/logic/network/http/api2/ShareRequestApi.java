/*
 * Declares requests keyed by userId, plus an init call, each reporting through a ResultCallback;
 * requestPagedByKey adds index and state ints.
 */
package com.alteren.app.logic.network.http.api2;

import android.content.Context;

import com.alteren.app.logic.upload.callback.ResultCallback;

public interface ShareRequestApi {
    void requestByKey(Context context, String userId, final ResultCallback listener);

    void requestPagedByKey(Context context, String userId, int index, int state, ResultCallback listener);

    void requestInit(Context context, ResultCallback listener);
}
