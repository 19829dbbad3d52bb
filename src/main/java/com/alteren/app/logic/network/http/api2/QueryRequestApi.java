package com.alteren.app.logic.network.http.api2;

import android.content.Context;

import com.alteren.app.logic.query.impl.QueryCallback;

public interface QueryRequestApi {
    void requestInit(Context context, QueryCallback listener);


    /**
     * The final on listener binds no implementation, because Java ignores parameter finality in
     * overrides.
     */
    void requestPage(Context context, int index, int state, final QueryCallback listener);

    void requestPageB(Context context, int index, int state, QueryCallback listener);

    void requestPageC(Context context, int index, int state, QueryCallback listener);
}
