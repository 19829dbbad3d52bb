package com.nortazo.app.utils;

import android.util.Log;

/**
 * Application log. Off by default; BaseApplication switches it on when the LogEnable setting is true.
 */
public class LogUtil {

	private static boolean sIsLogEnable = false;

	public static void enableLog() {
		sIsLogEnable = true;
	}

	public static void d(String tag, String msg) {
		if (sIsLogEnable) {
			Log.d(tag, String.valueOf(msg));
		}
	}

	public static void i(String tag, String msg) {
		if (sIsLogEnable) {
			Log.i(tag, String.valueOf(msg));
		}
	}

	public static void e(String tag, String msg) {
		if (sIsLogEnable) {
			Log.e(tag, String.valueOf(msg));
		}
	}
}
