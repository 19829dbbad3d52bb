package com.alteren.app.logic.network.http.api2;

import android.content.Context;

import com.alteren.app.logic.service.profile.callback.ProfileCallback;

public interface ProfileRequestApi {
    /**
     * The second int is memberFlag, where the other paged calls take state.
     */
    void requestPaged(Context context, int index, int memberFlag, int getInfo, ProfileCallback callback);

    void requestPage(Context context, int index, int state, ProfileCallback callback);

    void requestPageD(Context context, int index, int state, ProfileCallback listener);

    void requestPageE(Context context, int index, int state,  ProfileCallback callback);

    void requestPageC(Context context, int index, int state, ProfileCallback callback);

    void requestByTwoKeys(Context context, String traces, final String outTmnNo, ProfileCallback callback);

    /**
     * Context is the second argument here, after id. Every other method in these interfaces takes
     * it first.
     */
    void requestByKeysReversed(String id, Context context, String diff, String traces, ProfileCallback callback);

    void requestByKeysPagedB(Context context, String amount, String traces, int getInfo, int montReq, ProfileCallback listener);

    void requestPageByKey(Context context, int index, int state, ProfileCallback listener);

    void requestByKeysPaged(Context context, String trxid, String outTmnNo, int index, int state, ProfileCallback listener);
}
