/*
 * Declares the asynchronous bank-card operations: binding, unbinding, code checks, bank status and
 * bank lists. Each method returns nothing and answers through the DetailCallback it is given, and
 * DetailApiImpl implements every one.
 */
package com.alteren.app.logic.detail.api;

import android.content.Context;

import com.alteren.app.logic.common.enums.BankListInfo;
import com.alteren.app.logic.detail.impl.DetailCallback;

public interface DetailApi {
    void auditUnbindCard(Context context, String certiType, String bankType, int type, DetailCallback callback);

    void verifyAuthBindCardVCode(Context context, String orderNo, String token, String validCode, DetailCallback callback);

    void checkUnBindCardValid(Context context, String userName, DetailCallback callback);

    void unBindCard(Context context, String userName, String bankAccount, String validCode, String mobile, DetailCallback callback);

    /**
     * Takes mobilePhone and epayCode beyond what verifyAuthBindCardVCode takes, and both share
     * orderNo, token and validCode in the same leading order.
     */
    void verifyBindCardVCode(Context context, String orderNo, String token, String validCode, String mobilePhone, String epayCode, DetailCallback callback);

    void checkBankStatus(Context context, int type, int payType, DetailCallback callback);

    void fetchBankCard(Context context, DetailCallback callback);

    void queryBankCardList(Context context, DetailCallback callback);

    void queryPtpCardState(Context context, DetailCallback callback);

    /**
     * loadBankList goes straight to the request with no cache lookup, and queryBankList builds on
     * it.
     */
    void loadBankList(Context context, BankListInfo info, DetailCallback callback);

    /**
     * Unlike loadBankList, this may answer from the cache first and then still issue the same
     * request. Its caller can therefore receive a cached list before the request reports.
     */
    void queryBankList(Context context, BankListInfo info, DetailCallback callback);

    void checkAuth(Context context, DetailCallback callback);

    void submitPtpCard(Context context, DetailCallback callback);
}
