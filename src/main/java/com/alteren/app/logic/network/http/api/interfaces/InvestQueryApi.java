package com.alteren.app.logic.network.http.api.interfaces;

import android.content.Context;

import com.alteren.app.logic.business.profile.impl.RecordCallback;

public interface InvestQueryApi {
    /**
     * The second int is memberFlag, where the other paged calls take state.
     */
    void requestPaged(Context context, int index, int memberFlag, int getInfo, RecordCallback callback);

    void requestPage(Context context, int index, int state, RecordCallback callback);

    void requestApplyingPage(Context context, int index, int state, RecordCallback listener);

    void requestWithdrawPage(Context context, int index, int state,  RecordCallback callback);

    void requestFixedPage(Context context, int index, int state, RecordCallback callback);

    void requestByTwoKeys(Context context, String traces, final String outTmnNo, RecordCallback callback);

    /**
     * Context is the second argument here, after id. Every other method in these interfaces takes
     * it first.
     */
    void requestByKeysReversed(String id, Context context, String diff, String traces, RecordCallback callback);

    void requestCashedByKeysPaged(Context context, String amount, String traces, int getInfo, int montReq, RecordCallback listener);

    void requestFixedPtpPage(Context context, int index, int state, RecordCallback listener);

    void requestByKeysPaged(Context context, String trxid, String outTmnNo, int index, int state, RecordCallback listener);
}
