/*
 * Records each HTTP request's URL, ids, start and end times and duration into a static
 * HTTP_REQUEST file cache, which batches them to disk and later hands them to an upload callback.
 */
package com.alteren.app.module.logs;

import com.alteren.app.module.logs.model.HttpRequestLog;
import com.nortazo.app.utils.DateUtil;

import java.util.Date;

/**
 * http 请求日志.
 */
public class HttpRequestLogger {

	private static LogFileCache<HttpRequestLog> httpCache = new LogFileCache<HttpRequestLog>(
			LogType.HTTP_REQUEST);

	public static void main(String[] args) {
	}

	public static void logRequest(String url, String reqId, String userId,
			String deviceId, Date startTime, Date endTime) {
		String start = DateUtil.getDateToString(startTime, TIME_PATTERN);
		String end = DateUtil.getDateToString(endTime, TIME_PATTERN);
		// Duration in milliseconds, so both dates must be non-null; for example, a start at 1000
		// ms and an end at 1250 ms give 250.
		long interval = endTime.getTime() - startTime.getTime();
		HttpRequestLog log = new HttpRequestLog();
		log.setDeviceId(deviceId);
		log.setEndTime(end);
		log.setReqId(reqId);
		log.setStartTime(start);
		log.setTimeInterval(interval);
		log.setUrl(url);
		log.setUserId(userId);
		httpCache.add(log);
	}

	/**
	 * 设置存放缓存文件的路径.
	 */
	public static void setCacheDir(String cacheDir) {
		httpCache.setCacheDir(cacheDir);
	}

	public static void flush() {
		httpCache.flush();
	}

	private static final String TIME_PATTERN = "yyyy-MM-dd HH:mm:ss SSS";

	public static synchronized void upload(UploadCallback callback) {
		httpCache.upload(HttpRequestLog.class, callback);
	}
}
