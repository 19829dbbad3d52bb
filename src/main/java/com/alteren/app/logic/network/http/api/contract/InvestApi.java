package com.alteren.app.logic.network.http.api.contract;

import android.content.Context;

import com.alteren.app.logic.query.impl.QueryCallback;

public interface InvestApi {
    void requestInit(Context context, QueryCallback listener);


    /**
     * The final on listener binds no implementation, because Java ignores parameter finality in
     * overrides.
     */
    void requestPage(Context context, int index, int state, final QueryCallback listener);

    void requestPtpPage(Context context, int index, int state, QueryCallback listener);

    void requestTransferPage(Context context, int index, int state, QueryCallback listener);
}
