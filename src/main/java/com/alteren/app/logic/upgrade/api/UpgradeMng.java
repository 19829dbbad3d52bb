package com.alteren.app.logic.upgrade.api;

import android.content.Context;

import com.alteren.app.logic.upgrade.impl.UpgradeCallback;

/**
 * 更新管理器
 */
public interface UpgradeMng {

	/**
	 * 根据版本变化进行数据迁移
	 */
	void migrateOnVersionChange(Context context);

	/**
	 * 检查是否需要升级
	 */
	void checkUpgrade(Context context, UpgradeCallback callback);
}
