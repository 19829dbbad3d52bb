package com.nortazo.app.database.utils;

import android.util.Log;

/**
 * Log of the database layer. Off by default.
 */
public class DbLogUtil {

	private static boolean sIsLogEnable = false;

	public static void enableLog() {
		sIsLogEnable = true;
	}

	public static void e(String tag, String msg) {
		if (sIsLogEnable) {
			Log.e(tag, String.valueOf(msg));
		}
	}
}
