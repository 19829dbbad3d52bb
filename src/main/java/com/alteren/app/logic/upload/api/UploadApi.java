/*
 * Declares three asynchronous queries that answer through a ResultCallback; getDayProductsPage
 * takes a date String plus pageIndex and pageSize.
 */
package com.alteren.app.logic.upload.api;

import android.content.Context;

import com.alteren.app.logic.upload.callback.ResultCallback;

public interface UploadApi {
    void queryCalendarData(Context context, ResultCallback callback);

    void getDayProductsPage(Context context, String date, int pageIndex, int pageSize, ResultCallback callback);

    void getNextIncomeList(Context context, String month, ResultCallback callback);
}
