/*
 * Routes each bank-card detail operation to the BindCardService instance, looked up through
 * SingletonFactory.getInstance on every call. The caller's DetailCallback is passed straight
 * through, so results reach it from the service. queryBankList alone consults CacheStore, and it
 * reuses loadBankList for its request, so both share one request path. Several methods change name
 * on the way, so search by the service method name when tracing a request.
 */
package com.alteren.app.logic.detail.impl;

import android.content.Context;

import com.alteren.app.logic.cache.CacheStore;
import com.alteren.app.logic.common.enums.BankListInfo;
import com.alteren.app.logic.detail.api.DetailApi;
import com.alteren.app.logic.model.BankCardLists;
import com.alteren.app.logic.network.http.api.BindCardService;
import com.nortazo.app.singletonfactory.SingletonFactory;

/**
 * Each method forwards unchanged to the BindCardService instance; only queryBankList adds
 * logic of its own.
 */
public class DetailApiImpl implements DetailApi {

    @Override
    public void verifyAuthBindCardVCode(Context context, String orderNo, String token, String validCode, DetailCallback callback) {
        SingletonFactory.getInstance(BindCardService.class)
                .verifyAuthBindCardVCode(context, orderNo, token, validCode, callback);
    }

    /**
     * Goes to unBindCardAudit, with certiType, bankType and type in the order received.
     */
    @Override
    public void auditUnbindCard(Context context, String certiType, String bankType, int type, DetailCallback callback) {
        SingletonFactory.getInstance(BindCardService.class)
                .unBindCardAudit(context, certiType, bankType, type, callback);
    }

    @Override
    public void checkUnBindCardValid(Context context, String userName, DetailCallback callback) {
        SingletonFactory.getInstance(BindCardService.class)
                .checkUnBindCardValid(context, userName, callback);
    }

    @Override
    public void unBindCard(Context context, String userName, String bankAccount, String validCode, String mobile, DetailCallback callback) {
        SingletonFactory.getInstance(BindCardService.class)
                .unBindCard(context, userName, bankAccount, validCode, mobile, callback);
    }

    /**
     * validCode sits between token and mobilePhone, matching BindCardService. All five are
     * Strings, so a misordered call still compiles.
     */
    @Override
    public void verifyBindCardVCode(Context context, String orderNo, String token, String validCode, String mobilePhone, String epayCode, DetailCallback callback) {
        SingletonFactory.getInstance(BindCardService.class)
                .verifyBindCardVCode(context, orderNo, token, validCode, mobilePhone, epayCode, callback);
    }

    @Override
    public void checkBankStatus(Context context, int type, int payType, DetailCallback callback) {
        SingletonFactory.getInstance(BindCardService.class)
                .checkBankStatus(context, type, payType, callback);
    }

    /**
     * Goes to getBankBaseInfo; only the context and callback are passed.
     */
    @Override
    public void fetchBankCard(Context context, DetailCallback callback) {
        SingletonFactory.getInstance(BindCardService.class)
                .getBankBaseInfo(context, callback);
    }

    /**
     * queryBankCardList and queryPtpCardState send getBankCardListConfig and getAccFundsStatus.
     */
    @Override
    public void queryBankCardList(Context context, DetailCallback callback) {
        SingletonFactory.getInstance(BindCardService.class)
                .getBankCardListConfig(context, callback);
    }

    @Override
    public void queryPtpCardState(Context context, DetailCallback callback) {
        SingletonFactory.getInstance(BindCardService.class)
                .getAccFundsStatus(context, callback);
    }

    /**
     * Goes to getBankCardConfig with infoid unchanged; queryBankList calls this too, so a change
     * here alters both paths.
     */
    @Override
    public void loadBankList(Context context, BankListInfo infoid, DetailCallback callback) {
        SingletonFactory.getInstance(BindCardService.class)
                .getBankCardConfig(context, infoid, callback);
    }

    @Override
    public void queryBankList(Context context, BankListInfo id, DetailCallback callback) {
        // Deliver the cached list first if there is one, then request a fresh one
        BankCardLists m = CacheStore.getBankcardList(id);
        // On a hit the stored BankCardLists goes to onBankCardListsLoaded and onStart is not
        // called here; on a null result only onStart runs. callback is used directly, so it must
        // be non-null.
        if (m != null) {
            callback.onBankCardListsLoaded(m);
        } else {
            callback.onStart();
        }
        // Runs after either branch and is not skipped on a hit. The cache is not written in this
        // method, so whatever stores a fresh list into CacheStore happens elsewhere.
        loadBankList(context, id, callback);
    }


    /**
     * checkAuth and submitPtpCard forward to the BindCardService methods of the same name, with
     * only context and callback.
     */
    @Override
    public void checkAuth(Context context, DetailCallback callback) {
        SingletonFactory.getInstance(BindCardService.class)
                .checkAuth(context, callback);
    }

    @Override
    public void submitPtpCard(Context context, DetailCallback callback) {
        SingletonFactory.getInstance(BindCardService.class)
                .submitPtpCard(context, callback);
    }
}
