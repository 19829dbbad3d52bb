package com.alteren.app.logic.network.http.api2;

import android.content.Context;

import com.alteren.app.logic.common.enums.BankListInfo;
import com.alteren.app.logic.service.detail.callback.DetailCallback;

/**
 * None of these methods returns a value; results come back only through the DetailCallback.
 */
public interface CommonRequestApi {
    void requestByModelA(Context context, BankListInfo model, DetailCallback listener);

    void requestInitA(Context context, DetailCallback listener);

    void requestByKeyA(Context context, String cardName, DetailCallback listener);

    void requestPageA(Context context, int index, int state, DetailCallback listener);

    void requestD(Context context, DetailCallback listener);

    void requestB(Context context, DetailCallback listener);

    void requestC(Context context, DetailCallback listener);

    /**
     * Five String keys in a row; the compiler cannot catch a swapped argument, so callers must
     * keep this exact order.
     */
    void requestByFiveKeysA(Context context, String locationName, String locationCode, String cardCode, String regex, String extra, DetailCallback listener);

    void requestByFourKeysA(Context context, String credit, String locationCode, String code, String inc, DetailCallback listener);

    void requestByThreeKeysA(Context context, String auth, String secret, String match, DetailCallback listener);

    /**
     * Unlike the other keyed calls, the third value is an int, not a String.
     */
    void requestByTwoKeysA(Context context, String cardName, String cardCode, int invest, DetailCallback listener);

    void requestE(Context context, DetailCallback listener);
}
