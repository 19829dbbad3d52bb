/*
 * Checks for app upgrades over HTTP and applies one-time local migrations when the installed
 * version code rises above the stored one. The check wraps the caller's callback, so the result is
 * cached and a badge is hidden before the caller is told; the caller may pass null. Migration
 * compares the package version code with the last value saved in preferences and runs steps chosen
 * by thresholds. It then clears cached upgrade and SMS countdown state and saves the new version,
 * so it runs once per upgrade.
 */
package com.alteren.app.logic.upgrade.impl;

import android.content.Context;

import com.alteren.app.logic.cache.CacheStore;
import com.alteren.app.logic.common.enums.UpgradeLevel;
import com.alteren.app.logic.upgrade.api.UpgradeMng;
import com.alteren.app.logic.network.http.api.UpdateCheckHttpApi;
import com.alteren.app.logic.util.AppPrefs;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.util.CacheDirs;
import com.alteren.app.module.common.util.LogManager;
import com.alteren.app.module.common.widgets.badge.BadgeManager;
import com.alteren.app.ui.edit.UpgradeInfo;
import com.nortazo.app.singletonfactory.SingletonFactory;
import com.nortazo.app.utils.FileUtil;
import com.nortazo.app.utils.PackageUtil;

import java.io.File;

/**
 * 更新管理器实现类
 */
public class UpgradeMngImpl implements UpgradeMng {

	@Override
	public void checkUpgrade(Context context, final UpgradeCallback callback) {
		UpdateCheckHttpApi checkHttpApi = SingletonFactory.getInstance(UpdateCheckHttpApi.class);
		checkHttpApi.checkUpdate(context, new UpgradeCallback() {
			@Override
			public void onUpgrade(UpgradeInfo updateInfoBO) {
				// Caches the returned details before notifying, so the cache already holds the
				// update when the caller's onUpgrade runs.
				BadgeManager.hideBadge(8);
				CacheStore.setAppUpdate(updateInfoBO);
				if (callback != null) {
					callback.onUpgrade(updateInfoBO);
				}
			}

			@Override
			public void onNoUpgrade() {
				BadgeManager.hideWithChildren(8);
				// Caches a placeholder with upgrade level "no", so the cache records a completed
				// check instead of staying empty.
				UpgradeInfo info = new UpgradeInfo();
				info.setUpgradeLevel(UpgradeLevel.no.getValue());
				CacheStore.setAppUpdate(info);
				if (callback != null) {
					callback.onNoUpgrade();
				}
			}

			@Override
			public void onRequestException(ErrorInfo error) {
				if (callback != null) {
					callback.onRequestException(error);
				}
			}
		});
	}

	@Override
	public void migrateOnVersionChange(Context context) {
		
		int lvFileNumber = PackageUtil.getVersionCode(context);
		int apFileNumber = AppPrefs.getLvFileNumber(context);
		
		// Runs only on an upgrade. An equal or lower version code, such as a reinstall of the same
		// build, does nothing.
		if(lvFileNumber > apFileNumber){

			// The steps add up according to the stored version. For example, moving from stored
			// version 90 runs the below-100 and below-122 steps but not the below-85 one.
			if(apFileNumber < 85){
				AppPrefs.setNeedGesturePwd(AppPrefs.getLoginName(), false);
			}

			if(apFileNumber < 100){
				AppPrefs.setFirstStartUp(true);
			}

			//清理日志
			if(apFileNumber < 122){
				LogManager.clearLogDir(context);
			}
		
			//清掉app更新记录
			CacheStore.setAppUpdate(null);
			//清掉获取短信时间
			AppPrefs.setSmsVerifyCodeSendTime(null);
			//保存最新app版本数据
			AppPrefs.saveLvFileNumber(context, lvFileNumber);
			
			//清除demo缓存目录
			File file = new File(CacheDirs.getRootDir(context) + "/cache/demo");
			// Deletion errors are ignored. The new version is already saved, so this cleanup is
			// not attempted again on later starts.
			if(file.exists())
				try{ FileUtil.delete(file); } catch(Exception e){}
		}
	}
}
