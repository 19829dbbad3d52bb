/*
 * Declares asynchronous account, asset and recommendation queries. Each returns nothing and
 * answers through the SyncCallback it is given, and SyncApiImpl implements every one.
 */
package com.alteren.app.logic.sync.api;

import android.content.Context;

import com.alteren.app.logic.sync.impl.SyncCallback;

public interface SyncApi {

    /**
     * Paged calls here take page before size; getMyFinanceDetail alone takes size then page.
     */
    void getRecommendDetail(Context context, int page, int size, SyncCallback callback);

    void requestRecommendProduct(Context context, SyncCallback callback);

    /**
     * The String-typed paged calls take an explicit size; the int-typed ones take only a page.
     */
    void getMyFinanceDetail(Context context, String userName, int size, int page, SyncCallback callback);

    void getMyAccountStatis(Context context, String mobile, SyncCallback callback);

    void getAgentMonthRecomList(Context context, int page, int size, SyncCallback callback);

    void getAgentRecomSituation(Context context, SyncCallback callback);

    /**
     * month arrives as a String and is forwarded unparsed, with page and size after it.
     */
    void queryMonthRecommendDetail(Context context, String month, int page, int size, SyncCallback callback);

    void fetchRecommendList(Context context, int page, int size, SyncCallback callback);

    void getP2pAccount(Context context, SyncCallback callback);

    void getMyTotalAssetsNew(Context context, SyncCallback callback);

    void getMyAccountInfoNew(Context context, SyncCallback callback);

    void requestAssetSummary(Context context, SyncCallback callback);

    void getFixAccount(Context context, SyncCallback callback);

    void queryInsuranceAmounts(Context context, SyncCallback callback);
}
