package com.alteren.app.logic.sync.api;

import android.content.Context;

import com.alteren.app.logic.sync.impl.SyncCallback;

/**
 * Every method returns void. Results and errors reach the caller only through the SyncCallback it
 * passes in.
 */
public interface SyncApi {

    void syncPageRange(Context context, int type, int page, SyncCallback callback);

    void syncAll(Context context, SyncCallback callback);

    /**
     * The String-typed paged calls take an explicit count; the int-typed ones take only a page.
     */
    void syncPageRangeFor(Context context, String type, int page, int count, SyncCallback callback);

    void syncFor(Context context, String mobile, SyncCallback callback);

    void fetchPageRange(Context context, int type, int page, SyncCallback callback);

    void fetchAll(Context context, SyncCallback callback);

    void fetchPageRangeFor(Context context, String type, int page, int count, SyncCallback callback);

    void cancelPageRange(Context context, int type, int page, SyncCallback callback);

    void cancelAll(Context context, SyncCallback callback);

    void stop(Context context, SyncCallback callback);

    void pause(Context context, SyncCallback callback);

    void resume(Context context, SyncCallback callback);

    void refresh(Context context, SyncCallback callback);

    void reset(Context context, SyncCallback callback);
}
