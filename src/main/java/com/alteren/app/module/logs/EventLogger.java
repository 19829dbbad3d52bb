/*
 * Records user interaction events (session, user, page, view, app version and a timestamp) into
 * one static EVENT file cache; callers set the cache directory, add events, flush leftovers to
 * disk and upload stored batches through a callback.
 */
package com.alteren.app.module.logs;

import com.alteren.app.module.logs.model.BehaviorControlLog;
import com.nortazo.app.utils.DateUtil;

import java.util.Date;

public class EventLogger {

	private static LogFileCache<BehaviorControlLog> eventCache = new LogFileCache<BehaviorControlLog>(
			LogType.EVENT);

	public static void logEvent(String sessionId, String userId, String pageId,
			String appVersion, String viewId) {
		BehaviorControlLog log = new BehaviorControlLog();
		log.setUserId(userId);
		log.setSessionId(sessionId);
		log.setPageId(pageId);
		log.setAppVersion(appVersion);
		// The time is taken when logEvent is called, with millisecond precision.
		log.setOptTime(DateUtil.getDateToString(new Date(), TIME_PATTERN));
		log.setViewId(viewId);
		eventCache.add(log);
	}

	/**
	 * 设置存放缓存文件的路径.
	 */
	public static void setCacheDir(String cacheDir) {
		eventCache.setCacheDir(cacheDir);
	}

	public static void flush() {
		eventCache.flush();
	}

	private static final String TIME_PATTERN = "yyyy-MM-dd HH:mm:ss.SSS";

	public static synchronized void upload(UploadCallback callback) {
		eventCache.upload(BehaviorControlLog.class, callback);
	}

}
