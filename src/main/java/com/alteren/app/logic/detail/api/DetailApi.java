package com.alteren.app.logic.detail.api;

import android.content.Context;

import com.alteren.app.logic.common.enums.BankListInfo;
import com.alteren.app.logic.detail.impl.DetailCallback;

/**
 * Every method returns void, and results come only through the DetailCallback passed in.
 */
public interface DetailApi {
    void loadByKeysAndCount(Context context, String cardId, String bankCode, int cardLength, DetailCallback callback);

    void loadByThreeKeys(Context context, String cardId, String accountName, String idCard, DetailCallback callback);

    void loadById(Context context, String id, DetailCallback callback);

    void loadByFourKeys(Context context, String cardId, String bankCode, String accountName, String idCard, DetailCallback callback);

    void loadByFiveKeys(Context context, String cardId, String bankCode, String code, String accountName, String idCard, DetailCallback callback);

    void loadRange(Context context, int type, int data, DetailCallback callback);

    void loadAll(Context context, DetailCallback callback);

    void refreshAll(Context context, DetailCallback callback);

    void cancelAll(Context context, DetailCallback callback);

    void loadByTarget(Context context, BankListInfo info, DetailCallback callback);

    /**
     * Unlike loadByTarget, this may answer from the cache first and then still issue the same
     * request. Its caller can therefore receive a cached list before the request reports.
     */
    void loadDetailByTarget(Context context, BankListInfo info, DetailCallback callback);

    void stop(Context context, DetailCallback callback);

    void pause(Context context, DetailCallback callback);
}
