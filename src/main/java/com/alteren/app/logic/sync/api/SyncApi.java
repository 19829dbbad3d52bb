package com.alteren.app.logic.sync.api;

import android.content.Context;

import com.alteren.app.logic.sync.impl.SyncCallback;

/**
 * Every method returns void. Results and errors reach the caller only through the SyncCallback it
 * passes in.
 */
public interface SyncApi {

    void syncPageRange(Context context, int type, int page, SyncCallback callback);

    void requestRecommendProduct(Context context, SyncCallback callback);

    /**
     * The String-typed paged calls take an explicit count; the int-typed ones take only a page.
     */
    void syncPageRangeFor(Context context, String type, int page, int count, SyncCallback callback);

    void syncFor(Context context, String mobile, SyncCallback callback);

    void fetchPageRange(Context context, int type, int page, SyncCallback callback);

    void fetchAll(Context context, SyncCallback callback);

    void queryMonthRecommendDetail(Context context, String type, int page, int count, SyncCallback callback);

    void fetchRecommendList(Context context, int type, int page, SyncCallback callback);

    void getP2pAccount(Context context, SyncCallback callback);

    void stop(Context context, SyncCallback callback);

    void requestTotalAssets(Context context, SyncCallback callback);

    void requestAssetSummary(Context context, SyncCallback callback);

    void getFixAccount(Context context, SyncCallback callback);

    void queryInsuranceAmounts(Context context, SyncCallback callback);
}
