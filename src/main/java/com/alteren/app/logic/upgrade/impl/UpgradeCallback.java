/*
 * Receives a check result: upgrade details, no upgrade, or an inherited request error.
 */
package com.alteren.app.logic.upgrade.impl;

import com.alteren.app.logic.common.RequestErrorHandler;
import com.alteren.app.ui.edit.UpgradeInfo;

/**
 * 更新回调
 */
public abstract class UpgradeCallback extends RequestErrorHandler {

	public abstract void onUpgrade(UpgradeInfo updateInfoBO);

	public abstract void onNoUpgrade();
}
