package com.alteren.app.logic.sync.impl;

import android.content.Context;

import com.alteren.app.logic.network.http.api.AccountApiImpl;
import com.alteren.app.logic.sync.api.SyncApi;
import com.nortazo.app.singletonfactory.SingletonFactory;

/**
 * This class has no fields. Every method looks up the AccountApiImpl instance and passes its
 * arguments through unchanged, callback included, so that request reports straight to the caller.
 */
public class SyncApiImpl implements SyncApi {

    @Override
    public void syncFor(Context context, String mobile, SyncCallback callback) {
        SingletonFactory.getInstance(AccountApiImpl.class).requestByKeyA(context, mobile, callback);
    }

    @Override
    public void requestRecommendProduct(Context context, SyncCallback callback) {
        SingletonFactory.getInstance(AccountApiImpl.class).requestInitA(context, callback);
    }

    @Override
    public void fetchAll(Context context, SyncCallback callback) {
        SingletonFactory.getInstance(AccountApiImpl.class).requestInitB(context, callback);
    }

    @Override
    public void getP2pAccount(Context context, SyncCallback callback) {
        SingletonFactory.getInstance(AccountApiImpl.class).requestInitC(context, callback);
    }

    /**
     * stop goes to requestE and requestTotalAssets to requestD. The letters do not follow the
     * interface order, so check this mapping before renaming either side.
     */
    @Override
    public void stop(Context context, SyncCallback callback) {
        SingletonFactory.getInstance(AccountApiImpl.class).requestE(context, callback);
    }

    @Override
    public void requestTotalAssets(Context context, SyncCallback callback) {
        SingletonFactory.getInstance(AccountApiImpl.class).requestD(context, callback);
    }

    @Override
    public void requestAssetSummary(Context context, SyncCallback callback) {
        SingletonFactory.getInstance(AccountApiImpl.class).requestF(context, callback);
    }

    @Override
    public void getFixAccount(Context context, SyncCallback callback) {
        SingletonFactory.getInstance(AccountApiImpl.class).requestG(context, callback);
    }

    @Override
    public void queryInsuranceAmounts(Context context, SyncCallback callback) {
        SingletonFactory.getInstance(AccountApiImpl.class).requestH(context, callback);
    }

    /**
     * page then count are passed in this order; swapping them still compiles, since both are int.
     */
    @Override
    public void syncPageRangeFor(Context context, String type, int page, int count, SyncCallback callback) {
        SingletonFactory.getInstance(AccountApiImpl.class).requestPagedByKeyA(context, type, page, count, callback);
    }

    @Override
    public void syncPageRange(Context context, int type, int page, SyncCallback callback) {
        SingletonFactory.getInstance(AccountApiImpl.class).requestPageA(context, type, page, callback);
    }

    /**
     * Same argument shape as syncPageRangeFor, but it goes to requestPagedByKeyB.
     */
    @Override
    public void queryMonthRecommendDetail(Context context, String type, int page, int count, SyncCallback callback) {
        SingletonFactory.getInstance(AccountApiImpl.class).requestPagedByKeyB(context, type, page, count, callback);
    }

    @Override
    public void fetchPageRange(Context context, int type, int page, SyncCallback callback) {
        SingletonFactory.getInstance(AccountApiImpl.class).requestPageB(context, type, page, callback);
    }

    @Override
    public void fetchRecommendList(Context context, int type, int page, SyncCallback callback) {
        SingletonFactory.getInstance(AccountApiImpl.class).requestPageC(context, type, page, callback);
    }
}
