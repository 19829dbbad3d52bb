package com.alteren.app.logic.detail.api;

import android.content.Context;

import com.alteren.app.logic.common.enums.BankListInfo;
import com.alteren.app.logic.detail.impl.DetailCallback;

/**
 * Every method returns void, and results come only through the DetailCallback passed in.
 */
public interface DetailApi {
    void auditUnbindCard(Context context, String cardId, String bankCode, int cardLength, DetailCallback callback);

    void bindCard(Context context, String cardId, String accountName, String idCard, DetailCallback callback);

    void queryDetail(Context context, String id, DetailCallback callback);

    void verifyUnbindCard(Context context, String cardId, String bankCode, String accountName, String idCard, DetailCallback callback);

    void bindBankCard(Context context, String cardId, String bankCode, String code, String accountName, String idCard, DetailCallback callback);

    void queryTransaction(Context context, int type, int data, DetailCallback callback);

    void fetchBankCard(Context context, DetailCallback callback);

    void queryBankCardList(Context context, DetailCallback callback);

    void queryPtpCardState(Context context, DetailCallback callback);

    void loadBankList(Context context, BankListInfo info, DetailCallback callback);

    /**
     * Unlike loadBankList, this may answer from the cache first and then still issue the same
     * request. Its caller can therefore receive a cached list before the request reports.
     */
    void queryBankList(Context context, BankListInfo info, DetailCallback callback);

    void checkAuth(Context context, DetailCallback callback);

    void submitPtpCard(Context context, DetailCallback callback);
}
