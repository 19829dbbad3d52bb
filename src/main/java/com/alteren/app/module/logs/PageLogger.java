/*
 * Records page visits, each carrying the page before it, into a static PAGE file cache of
 * AddrBookEntry items, which batches them to disk and uploads them through a callback. lastPageId
 * is static state shared by all calls and links each visit to the previous one.
 */
package com.alteren.app.module.logs;

import com.alteren.app.module.logs.model.AddrBookEntry;
import com.nortazo.app.utils.DateUtil;

import java.util.Date;

public class PageLogger {

	private static LogFileCache<AddrBookEntry> pageCache = new LogFileCache<AddrBookEntry>(
			LogType.PAGE);
	private static String lastPageId = null;

	/**
	 * 记录页面访问, 与上一个页面相同时忽略.
	 */
	public static void logPage(String sessionId, String userId, String pageId,
			Date startDate, Date finishDate) {
		if (startDate == null) {
			startDate = new Date();
		}
		// Example: visiting A, A, B records A (previous null) and B (previous A), and the second A
		// is skipped; a null pageId is never skipped.
		if (pageId != null && pageId.equals(lastPageId)) {
			return;
		}
		String start = DateUtil.getDateToString(startDate, TIME_PATTERN);
		String finish = DateUtil.getDateToString(finishDate, TIME_PATTERN);
		AddrBookEntry log = new AddrBookEntry();
		log.setFinishTime(finish);
		log.setLastPageId(lastPageId);
		log.setPageId(pageId);
		log.setSessionId(sessionId);
		log.setStartTime(start);
		log.setUserId(userId);
		lastPageId = pageId;
		pageCache.add(log);
	}

	/**
	 * 设置存放缓存文件的路径.
	 */
	public static void setCacheDir(String cacheDir) {
		pageCache.setCacheDir(cacheDir);
	}

	public static void flush() {
		pageCache.flush();
	}

	private static final String TIME_PATTERN = "yyyy-MM-dd HH:mm:ss.SSS";

	public static synchronized void upload(UploadCallback callback) {
		pageCache.upload(AddrBookEntry.class, callback);
	}

}
