package com.alteren.app.module.common.util;

/**
 * 页面中的点击记录，交给LogManager
 */
public class LogUtil {

	public static void logError(String pageName, String viewDescription) {
		LogManager.logError(pageName, viewDescription);
	}
}
