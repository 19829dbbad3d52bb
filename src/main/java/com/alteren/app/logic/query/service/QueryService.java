package com.alteren.app.logic.query.service;

import android.content.Context;

import com.alteren.app.logic.query.impl.QueryCallback;

/**
 * Results arrive only through QueryCallback; no method here returns a value.
 */
public interface QueryService {

    void queryAll(Context context, QueryCallback callback);

    void queryPage(Context context, int pageNo, int pageSize, QueryCallback callback);

    void querySummary(Context context, int pageNo, int pageSize, QueryCallback callback);

    void queryHistory(Context context, int pageNo, int pageSize, QueryCallback callback);
}
