/*
 * Serves every SyncApi query by calling the AccountApiImpl instance from SingletonFactory, looked
 * up afresh on each call. The caller's SyncCallback is handed on unchanged, so results flow from
 * AccountApiImpl directly to the caller's hooks. No method adds logic, caching or argument checks.
 * The only work done here is picking the target method, whose name often differs from the SyncApi
 * one.
 */
package com.alteren.app.logic.sync.impl;

import android.content.Context;

import com.alteren.app.logic.network.http.api.AccountApiImpl;
import com.alteren.app.logic.sync.api.SyncApi;
import com.nortazo.app.singletonfactory.SingletonFactory;

public class SyncApiImpl implements SyncApi {

    /**
     * mobile passes through untouched to getMyAccountStatis.
     */
    @Override
    public void getMyAccountStatis(Context context, String mobile, SyncCallback callback) {
        SingletonFactory.getInstance(AccountApiImpl.class).getMyAccountStatis(context, mobile, callback);
    }

    /**
     * Goes to getInvestSucRecProduct with no arguments beyond context and callback.
     */
    @Override
    public void requestRecommendProduct(Context context, SyncCallback callback) {
        SingletonFactory.getInstance(AccountApiImpl.class).getInvestSucRecProduct(context, callback);
    }

    /**
     * getAgentRecomSituation keeps its name and takes no arguments beyond context and callback.
     */
    @Override
    public void getAgentRecomSituation(Context context, SyncCallback callback) {
        SingletonFactory.getInstance(AccountApiImpl.class).getAgentRecomSituation(context, callback);
    }

    /**
     * Goes to getMyAccountInfoPtp.
     */
    @Override
    public void getP2pAccount(Context context, SyncCallback callback) {
        SingletonFactory.getInstance(AccountApiImpl.class).getMyAccountInfoPtp(context, callback);
    }

    /**
     * getMyTotalAssetsNew and getMyAccountInfoNew each go to the AccountApiImpl method of the same
     * name.
     */
    @Override
    public void getMyTotalAssetsNew(Context context, SyncCallback callback) {
        SingletonFactory.getInstance(AccountApiImpl.class).getMyTotalAssetsNew(context, callback);
    }

    @Override
    public void getMyAccountInfoNew(Context context, SyncCallback callback) {
        SingletonFactory.getInstance(AccountApiImpl.class).getMyAccountInfoNew(context, callback);
    }

    /**
     * requestAssetSummary, getFixAccount and queryInsuranceAmounts go to getAssetDesc,
     * getRegularAssetDesc and getInsureAssetDesc respectively.
     */
    @Override
    public void requestAssetSummary(Context context, SyncCallback callback) {
        SingletonFactory.getInstance(AccountApiImpl.class).getAssetDesc(context, callback);
    }

    @Override
    public void getFixAccount(Context context, SyncCallback callback) {
        SingletonFactory.getInstance(AccountApiImpl.class).getRegularAssetDesc(context, callback);
    }

    @Override
    public void queryInsuranceAmounts(Context context, SyncCallback callback) {
        SingletonFactory.getInstance(AccountApiImpl.class).getInsureAssetDesc(context, callback);
    }

    /**
     * size then page are passed in this order; swapping them still compiles, since both are int.
     */
    @Override
    public void getMyFinanceDetail(Context context, String userName, int size, int page, SyncCallback callback) {
        SingletonFactory.getInstance(AccountApiImpl.class).getMyFinanceDetail(context, userName, size, page, callback);
    }

    /**
     * page and size pass through in the order received; nothing here checks that either is
     * positive.
     */
    @Override
    public void getRecommendDetail(Context context, int page, int size, SyncCallback callback) {
        SingletonFactory.getInstance(AccountApiImpl.class).getRecommendDetail(context, page, size, callback);
    }

    /**
     * Same argument shape as getMyFinanceDetail, but it goes to getAgentMonthRecomDetail.
     */
    @Override
    public void queryMonthRecommendDetail(Context context, String month, int page, int size, SyncCallback callback) {
        SingletonFactory.getInstance(AccountApiImpl.class).getAgentMonthRecomDetail(context, month, page, size, callback);
    }

    /**
     * getAgentMonthRecomList keeps its name and its page, size order in AccountApiImpl.
     */
    @Override
    public void getAgentMonthRecomList(Context context, int page, int size, SyncCallback callback) {
        SingletonFactory.getInstance(AccountApiImpl.class).getAgentMonthRecomList(context, page, size, callback);
    }

    /**
     * Goes to getRecomUserDetail, with page and size in that order.
     */
    @Override
    public void fetchRecommendList(Context context, int page, int size, SyncCallback callback) {
        SingletonFactory.getInstance(AccountApiImpl.class).getRecomUserDetail(context, page, size, callback);
    }
}
