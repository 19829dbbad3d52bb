package com.alteren.app.module.common.util;

import android.content.Context;

import com.alteren.app.module.logs.NetworkErrorLogger;

/**
 * 记录失败、过慢的请求和升级失败，交给NetworkErrorLogger缓存并上传
 */
public class NetworkErrorReporter {

	/** 请求失败 */
	public static void reportRequestFailure(Context context, String url, String uuid, String user, String reqId,
			long deltaTime, int errorCode, String errorMsg) {
		NetworkErrorLogger.logError(pageName(context), user, url, LogManager.logChannel, String.valueOf(errorCode),
				describe(uuid, reqId, deltaTime, errorMsg));
	}

	/** 登录请求失败，同时记下服务器域名解析得到的IP */
	public static void reportRequestWithProbes(Context context, String url, String testIp, String uuid, String user,
			String reqId, long deltaTime, int errorCode, String errorMsg) {
		reportRequestFailure(context, url, uuid, user, reqId, deltaTime, errorCode, errorMsg + " ip=" + testIp);
	}

	/** 成功但耗时过长的请求 */
	public static void postSlowRequest(Context context, String url, String uuid, String user, String reqId,
			long deltaTime, int errorCode, String errorMsg) {
		reportRequestFailure(context, url, uuid, user, reqId, deltaTime, errorCode, errorMsg);
	}

	/** 下载升级包失败 */
	public static void postUpgradeError(Context context, String deviceId, String errorMsg) {
		NetworkErrorLogger.logError(pageName(context), LogManager.logAppVersion, "upgrade", LogManager.logChannel,
				"", "uuid=" + deviceId + " " + errorMsg);
	}

	private static String pageName(Context context) {
		return context != null ? context.getClass().getName() : null;
	}

	private static String describe(String uuid, String reqId, long deltaTime, String errorMsg) {
		return "uuid=" + uuid + " reqId=" + reqId + " time=" + deltaTime + "ms " + errorMsg;
	}
}
