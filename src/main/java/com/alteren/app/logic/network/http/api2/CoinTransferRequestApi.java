package com.alteren.app.logic.network.http.api2;

import android.content.Context;

import com.alteren.app.logic.fund.service.impl.FundServiceCallback;

public interface CoinTransferRequestApi {
    /**
     * dealPwd is a String here while amount is an int, and the order is fixed.
     */
    void transferAlterenCoin(Context context, String mobileNo, String validCode, String dealPwd, int amount, FundServiceCallback listener);

    void checkAlterenCoinTransfer(Context context, FundServiceCallback listener);

    void checkAlterenCoinTransferAccount(Context context, String mobileNo, FundServiceCallback listener);
}
