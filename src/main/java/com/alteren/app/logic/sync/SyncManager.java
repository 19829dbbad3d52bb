/*
 * Hands out the account sync API as the SyncApiImpl instance from SingletonFactory; getInstance is
 * an alias for getSyncApi.
 */
package com.alteren.app.logic.sync;

import com.alteren.app.logic.sync.api.SyncApi;
import com.alteren.app.logic.sync.impl.SyncApiImpl;
import com.nortazo.app.singletonfactory.SingletonFactory;

public class SyncManager {

    public static SyncApi getSyncApi() {
        return SingletonFactory.getInstance(SyncApiImpl.class);
    }

    public static SyncApi getInstance() {
        return getSyncApi();
    }

}
