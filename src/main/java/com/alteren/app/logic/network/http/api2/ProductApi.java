/*
 * Declares a single update check, whose result arrives through an UpgradeCallback.
 */
package com.alteren.app.logic.network.http.api2;

import android.content.Context;

import com.alteren.app.logic.upgrade.impl.UpgradeCallback;

public interface ProductApi {
	void checkUpdate(Context context, UpgradeCallback callback);
}
