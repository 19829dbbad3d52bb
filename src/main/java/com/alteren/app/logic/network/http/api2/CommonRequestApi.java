package com.alteren.app.logic.network.http.api2;

import android.content.Context;

import com.alteren.app.logic.common.enums.BankListInfo;
import com.alteren.app.logic.detail.impl.DetailCallback;

/**
 * None of these methods returns a value; results come back only through the DetailCallback.
 */
public interface CommonRequestApi {
    void getBankCardConfig(Context context, BankListInfo model, DetailCallback listener);

    void checkAuth(Context context, DetailCallback listener);

    void checkUnBindCardValid(Context context, String cardName, DetailCallback listener);

    void checkBankStatus(Context context, int index, int state, DetailCallback listener);

    void getBankBaseInfo(Context context, DetailCallback listener);

    void getBankCardListConfig(Context context, DetailCallback listener);

    void getAccFundsStatus(Context context, DetailCallback listener);

    /**
     * Five String keys in a row; the compiler cannot catch a swapped argument, so callers must
     * keep this exact order.
     */
    void verifyBindCardVCode(Context context, String locationName, String locationCode, String cardCode, String regex, String extra, DetailCallback listener);

    void unBindCard(Context context, String credit, String locationCode, String code, String inc, DetailCallback listener);

    void verifyAuthBindCardVCode(Context context, String auth, String secret, String match, DetailCallback listener);

    /**
     * Unlike the other keyed calls, the third value is an int, not a String.
     */
    void unBindCardAudit(Context context, String cardName, String cardCode, int invest, DetailCallback listener);

    void submitPtpCard(Context context, DetailCallback listener);
}
