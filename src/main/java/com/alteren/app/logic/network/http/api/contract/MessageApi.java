package com.alteren.app.logic.network.http.api.contract;

import android.content.Context;

import com.alteren.app.logic.car.impl.CarCallback;

public interface MessageApi {

    void requestByKey(Context context, String chnWithdraw, CarCallback listener);

    /**
     * Takes no callback, so the caller gets no result or error from this call.
     */
    void requestSync(Context context, int index, int state);

    void requestPage(Context context, int index, int state,  CarCallback listener);

    void requestByIds(Context context, int[] userType, final CarCallback listener);

    void requestMessageCenterPage(Context context, int index, int state, CarCallback listener);

    void requestNewsPage(Context context, int index, int state, CarCallback listener);
}
