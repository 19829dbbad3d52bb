package com.alteren.app.logic.network.http.api.contract;

import android.content.Context;

import com.alteren.app.logic.car.impl.CarCallback;

public interface MessageApi {

    void getShareInfo(Context context, String shareNote, CarCallback listener);

    /**
     * Takes no callback, so the caller gets no result or error from this call.
     */
    void markMsgState(Context context, int type, int state);

    void requestActivityCenterPage(Context context, int curPage, int pageSize,  CarCallback listener);

    void checkUnreadMsg(Context context, int[] types, final CarCallback listener);

    void requestMessageCenterPage(Context context, int curPage, int pageSize, CarCallback listener);

    void requestNewsPage(Context context, int curPage, int pageSize, CarCallback listener);
}
