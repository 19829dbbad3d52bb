package com.alteren.app.logic.network.http.api.contract;

import android.content.Context;

import com.alteren.app.logic.route.impl.RouteCallback;

public interface TransferApi {
    void cancelTransfer(Context context, String gqdm, String fqgqzh, String wtfs, String wth, final RouteCallback routeCallback);

    void confirmTransfer(Context context, String gqdm, String dealPwd, double dealAmount, int validDay, String mobile, String verCode, RouteCallback listener);

    void getTrnsferApply(Context context, String gqdm, RouteCallback listener);

    /**
     * Two doubles come first, then float gzll and int jxfs, then three Strings, in
     * that order.
     */
    void calTransferRate(Context context, double balance, double transferPrice, float gzll, int jxfs, String dqrq, String jxrq, String fxrq, RouteCallback listener);

    void requestExpandInfo(Context context, String gqdm,  RouteCallback listener);

}
