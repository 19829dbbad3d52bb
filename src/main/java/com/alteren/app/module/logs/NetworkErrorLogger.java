/*
 * Records failed API calls with page, user, API name, app version, error code, message and
 * timestamp into a static NETWORK_ERROR file cache, which batches them to disk and uploads them
 * through a callback.
 */
package com.alteren.app.module.logs;

import com.alteren.app.module.logs.model.NetworkErrorLog;
import com.nortazo.app.utils.DateUtil;

import java.util.Date;

/**
 * 网络错误日志.
 */
public class NetworkErrorLogger {

	private static LogFileCache<NetworkErrorLog> networkErrorCache = new LogFileCache<NetworkErrorLog>(
			LogType.NETWORK_ERROR);

	public static boolean enabled = false;

	public static void logError(String pageId, String userId, String apiName,
			String appversion, String errorCode, String errorMsg) {
		NetworkErrorLog log = new NetworkErrorLog();
		log.setUserId(userId);
		log.setAppVersion(appversion);
		log.setPageId(pageId);
		log.setApiName(apiName);
		log.setErrorCode(errorCode);
		log.setErrorMsg(errorMsg);
		// The timestamp is taken when logError is called.
		log.setTime(DateUtil.getDateToString(new Date(), TIME_PATTERN));
		networkErrorCache.add(log);
	}

	/**
	 * 设置存放缓存文件的路径.
	 */
	public static void setCacheDir(String cacheDir) {
		networkErrorCache.setCacheDir(cacheDir);
	}

	public static void flush() {
		networkErrorCache.flush();
	}

	private static final String TIME_PATTERN = "yyyy-MM-dd HH:mm:ss.SSS";

	/**
	 * Synchronized on the class, so upload calls reach the cache one at a time; the cache ignores
	 * a call while its own upload is running.
	 */
	public static synchronized void upload(UploadCallback callback) {
		networkErrorCache.upload(NetworkErrorLog.class, callback);
	}
}
