/*
 * Declares account statistics, asset description and Recom requests, each ending in a SyncCallback
 * and returning void. Paged calls take two ints whose order differs between methods.
 */
package com.alteren.app.logic.network.http.api2;

import android.content.Context;

import com.alteren.app.logic.sync.impl.SyncCallback;

public interface CoreRequestApi {

    void getInvestSucRecProduct(Context context, SyncCallback listener);

    void getMyAccountStatis(Context context, String judge, SyncCallback listener);

    /**
     * Here size comes before page, the reverse of getAgentMonthRecomList, getRecommendDetail and
     * getAgentMonthRecomDetail; both are ints, so a swap compiles.
     */
    void getMyFinanceDetail(Context context, String userName, int size, int page, SyncCallback listener);

    void getAgentRecomSituation(Context context, SyncCallback listener);

    void getAgentMonthRecomList(Context context, int page, int size, SyncCallback listener);

    /**
     * Both numbers are ints in the order page, then size, so swapping them still
     * compiles.
     */
    void getRecomUserDetail(Context context, int page, int size, SyncCallback listener);

    void getMyAccountInfoPtp(Context context, SyncCallback listener);

    void getMyAccountInfoNew(Context context, SyncCallback listener);

    void getMyTotalAssetsNew(Context context, SyncCallback listener);

    void getAssetDesc(Context context, SyncCallback listener);

    void getRegularAssetDesc(Context context, SyncCallback listener);

    void getInsureAssetDesc(Context context, SyncCallback listener);

    void getRecommendDetail(Context context, int page, int size, SyncCallback listener);

    /**
     * month is passed as a String ahead of the page and size ints.
     */
    void getAgentMonthRecomDetail(Context context, String month, int page, int size, SyncCallback listener);
}
