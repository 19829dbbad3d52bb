package com.alteren.app.logic.detail.impl;

import android.content.Context;

import com.alteren.app.logic.cache.CacheStore;
import com.alteren.app.logic.common.enums.BankListInfo;
import com.alteren.app.logic.detail.api.DetailApi;
import com.alteren.app.logic.model.BankCardLists;
import com.alteren.app.logic.network.http.api.BindCardService;
import com.nortazo.app.singletonfactory.SingletonFactory;

/**
 * Each method forwards unchanged to the BindCardService instance; only loadDetailByTarget adds
 * logic of its own.
 */
public class DetailApiImpl implements DetailApi {

    @Override
    public void loadByThreeKeys(Context context, String cardId, String accountName, String idCard, DetailCallback callback) {
        SingletonFactory.getInstance(BindCardService.class)
                .requestByThreeKeysA(context, cardId, accountName, idCard, callback);
    }

    @Override
    public void loadByKeysAndCount(Context context, String cardId, String bankCode, int cardLength, DetailCallback callback) {
        SingletonFactory.getInstance(BindCardService.class)
                .requestByTwoKeysA(context, cardId, bankCode, cardLength, callback);
    }

    @Override
    public void loadById(Context context, String id, DetailCallback callback) {
        SingletonFactory.getInstance(BindCardService.class)
                .requestByKeyA(context, id, callback);
    }

    @Override
    public void loadByFourKeys(Context context, String cardId, String bankCode, String accountName, String idCard, DetailCallback callback) {
        SingletonFactory.getInstance(BindCardService.class)
                .requestByFourKeysA(context, cardId, bankCode, accountName, idCard, callback);
    }

    /**
     * code sits between bankCode and accountName, matching requestByFiveKeysA. All five are
     * Strings, so a misordered call still compiles.
     */
    @Override
    public void loadByFiveKeys(Context context, String cardId, String bankCode, String code, String accountName, String idCard, DetailCallback callback) {
        SingletonFactory.getInstance(BindCardService.class)
                .requestByFiveKeysA(context, cardId, bankCode, code, accountName, idCard, callback);
    }

    @Override
    public void loadRange(Context context, int type, int data, DetailCallback callback) {
        SingletonFactory.getInstance(BindCardService.class)
                .requestPageA(context, type, data, callback);
    }

    @Override
    public void loadAll(Context context, DetailCallback callback) {
        SingletonFactory.getInstance(BindCardService.class)
                .requestInitA(context, callback);
    }

    /**
     * refreshAll, cancelAll, stop and pause map to requestB, requestC, requestD and requestE
     * respectively.
     */
    @Override
    public void refreshAll(Context context, DetailCallback callback) {
        SingletonFactory.getInstance(BindCardService.class)
                .requestB(context, callback);
    }

    @Override
    public void cancelAll(Context context, DetailCallback callback) {
        SingletonFactory.getInstance(BindCardService.class)
                .requestC(context, callback);
    }

    @Override
    public void loadByTarget(Context context, BankListInfo infoid, DetailCallback callback) {
        SingletonFactory.getInstance(BindCardService.class)
                .requestByModelA(context, infoid, callback);
    }

    @Override
    public void loadDetailByTarget(Context context, BankListInfo id, DetailCallback callback) {
        // Deliver the cached list first if there is one, then request a fresh one
        BankCardLists m = CacheStore.getBankcardList(id);
        // On a cache hit onStart is not called here; the cached list is delivered at once instead.
        // callback must not be null on either branch, since it is used directly.
        if (m != null) {
            callback.onProductDetailLoaded(m);
        } else {
            callback.onStart();
        }
        // Runs on both branches, so a cached copy is always followed by a request whose results
        // reach the same callback.
        loadByTarget(context, id, callback);
    }


    @Override
    public void stop(Context context, DetailCallback callback) {
        SingletonFactory.getInstance(BindCardService.class)
                .requestD(context, callback);
    }

    @Override
    public void pause(Context context, DetailCallback callback) {
        SingletonFactory.getInstance(BindCardService.class)
                .requestE(context, callback);
    }
}
