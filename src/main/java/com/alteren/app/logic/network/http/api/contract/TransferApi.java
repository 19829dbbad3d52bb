package com.alteren.app.logic.network.http.api.contract;

import android.content.Context;

import com.alteren.app.logic.route.impl.RouteCallback;

public interface TransferApi {
    void requestByFourKeys(Context context, String account, String type, String clientName, String checkCode, final RouteCallback routeCallback);

    void submitDetail(Context context, String transDate, String systemId, double absAmount, int amount, String channelType, String orderId, RouteCallback listener);

    void requestByKey(Context context, String seq, RouteCallback listener);

    /**
     * Two doubles come first, then float inputPwd and int isInputCardno, then three Strings, in
     * that order.
     */
    void submitLocation(Context context, double transAmount, double confirmRefresh, float inputPwd, int isInputCardno, String bankAcc, String id, String bankAccname, RouteCallback listener);

    void requestExpandInfo(Context context, String password,  RouteCallback listener);

}
