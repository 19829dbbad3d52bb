/*
 * Wraps android.util.Log so that each level method writes only while a shared static flag is on,
 * and prefixes every message with the caller's file name, line number and method name read from
 * the current thread's stack trace; enableLog and disableLog switch logging for all callers at
 * once.
 */
package com.nortazo.app.asynchttp.utils;

import android.util.Log;

public class AsyncHttpLog {
	
	/**
	 * Starts false, so nothing is logged until enableLog is called.
	 */
	private static boolean sIsLogEnable = false;

	public static void enableLog() {
		sIsLogEnable = true;
	}

	public static void disableLog() {
		sIsLogEnable = false;
	}

	public static void v(String tag, String msg) {
		if (sIsLogEnable) {
			Log.v(tag, getStackTraceMsg() + ": " + msg);
		}
	}
	
	public static void d(String tag, String msg) {
		if (sIsLogEnable) {
			Log.d(tag, getStackTraceMsg() + ": " + msg);
		}
	}
	
	public static void i(String tag, String msg) {
		if (sIsLogEnable) {
			Log.i(tag, getStackTraceMsg() + ": " + msg);
		}
	}
	
	public static void w(String tag, String msg) {
		if (sIsLogEnable) {
			Log.w(tag, getStackTraceMsg() + ": " + msg);
		}
	}

	public static void e(String tag, String msg) {
		if (sIsLogEnable) {
			Log.e(tag, getStackTraceMsg() + ": " + msg);
		}
	}
	
	private static String getStackTraceMsg() {
		String ret = "";
		StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
		if (stackTrace != null) {
			// Shorter traces skip the lookup and leave the prefix empty rather than throwing on
			// the index.
			if (stackTrace.length > 4) {
				// 第 4 层为调用日志方法的位置
				StackTraceElement sti = stackTrace[4];
				String clazzName = sti.getFileName();
				int line = sti.getLineNumber();
				String methodName = sti.getMethodName();
				ret = clazzName + "(" + line + ") " + methodName;
			}
		}
		return ret;
	}
}
