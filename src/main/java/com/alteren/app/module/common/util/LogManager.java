package com.alteren.app.module.common.util;

import android.content.Context;

import com.alteren.app.logic.util.AppPrefs;
import com.alteren.app.module.logs.EventLogger;
import com.alteren.app.module.logs.HttpRequestLogger;
import com.alteren.app.module.logs.NetworkErrorLogger;
import com.alteren.app.module.logs.PageLogger;
import com.alteren.app.module.logs.UiPerformLogger;

import java.io.File;
import java.util.Date;

/**
 * 行为日志的入口：把页面、点击和请求记录交给module.logs的各个日志缓存，会话号取闪屏页生成的SID
 */
public class LogManager {

	/** 当前登录用户的ID，UserSession在登录和退出时设置 */
	public static String logAppVersion = null;
	/** 应用版本，BaseApplication启动时设置 */
	public static String logChannel = null;

	/** 日志缓存目录 */
	private static final String LOG_DIR = "logs";

	/** 设置各日志缓存的目录 */
	public static void setupLogDirs(Context context) {
		String dir = CacheDirs.getCacheDir(context, LOG_DIR);
		PageLogger.setCacheDir(dir);
		EventLogger.setCacheDir(dir);
		HttpRequestLogger.setCacheDir(dir);
		NetworkErrorLogger.setCacheDir(dir);
		UiPerformLogger.setCacheDir(dir);
	}

	/** 清空日志目录 */
	public static void clearLogDir(Context context) {
		File[] files = new File(CacheDirs.getCacheDir(context, LOG_DIR)).listFiles();
		if (files != null) {
			for (File file : files) {
				file.delete();
			}
		}
	}

	/** 把缓存中的日志写入文件 */
	public static void closeLogs() {
		PageLogger.flush();
		EventLogger.flush();
		HttpRequestLogger.flush();
		NetworkErrorLogger.flush();
		UiPerformLogger.flush();
	}

	/** 记录页面的停留时间 */
	public static void logPage(String pageName, Date startTime, Date endTime) {
		PageLogger.logPage(AppPrefs.getAppSid(), logAppVersion, pageName, startTime, endTime);
	}

	/** 记录一次点击，viewDescription说明被点的控件 */
	public static void logError(String pageName, String viewDescription) {
		EventLogger.logEvent(AppPrefs.getAppSid(), logAppVersion, pageName, logChannel, viewDescription);
	}

	public static void trackClick(String pageName, String viewId) {
		logError(pageName, viewId);
	}

	/** 记录一次成功的请求及其耗时 */
	public static void logRequest(String url, String reqId, String deviceId, Date startTime, Date endTime) {
		HttpRequestLogger.logRequest(url, reqId, logAppVersion, deviceId, startTime, endTime);
	}
}
