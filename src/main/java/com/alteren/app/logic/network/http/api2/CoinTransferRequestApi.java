package com.alteren.app.logic.network.http.api2;

import android.content.Context;

import com.alteren.app.logic.fund.service.impl.FundServiceCallback;

public interface CoinTransferRequestApi {
    /**
     * investType is a String here while isCheck is an int, and the order is fixed.
     */
    void requestByKeys(Context context, String fundCode, String payAgreeNo, String investType, int isCheck, FundServiceCallback listener);

    void requestInit(Context context, FundServiceCallback listener);

    void requestByKey(Context context, String id, FundServiceCallback listener);
}
