/*
 * Records how long a page took to show, with start and end times formatted to milliseconds, into a
 * static SHOW_UI_PERFORM file cache that batches them to disk and uploads them through a callback.
 */
package com.alteren.app.module.logs;

import com.alteren.app.module.logs.model.ActionLog;
import com.nortazo.app.utils.DateUtil;

import java.util.Date;

/**
 * 页面展现时间.
 */
public class UiPerformLogger {

	private static LogFileCache<ActionLog> uiCache = new LogFileCache<ActionLog>(
			LogType.SHOW_UI_PERFORM);

	public static void main(String[] args) {
	}

	public static void logUiPerform(String pageId, String userId,
			String deviceId, Date startTime, Date endTime) {
		// Both dates must be non-null, since the duration below calls getTime on each.
		String start = DateUtil.getDateToString(startTime, TIME_PATTERN);
		String end = DateUtil.getDateToString(endTime, TIME_PATTERN);
		long interval = endTime.getTime() - startTime.getTime();
		ActionLog log = new ActionLog();
		log.setDeviceId(deviceId);
		log.setEndTime(end);
		log.setStartTime(start);
		log.setUserId(userId);
		log.setPageId(pageId);
		uiCache.add(log);
	}

	/**
	 * 设置存放缓存文件的路径.
	 */
	public static void setCacheDir(String cacheDir) {
		uiCache.setCacheDir(cacheDir);
	}

	public static void flush() {
		uiCache.flush();
	}

	private static final String TIME_PATTERN = "yyyy-MM-dd HH:mm:ss SSS";

	/**
	 * Synchronized on the class; the cache also ignores a call while an upload chain it started is
	 * still running.
	 */
	public static synchronized void upload(UploadCallback callback) {
		uiCache.upload(ActionLog.class, callback);
	}
}
