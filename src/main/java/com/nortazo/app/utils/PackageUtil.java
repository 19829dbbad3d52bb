package com.nortazo.app.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.UUID;

/**
 * Package facts: the settings held as meta-data in the manifest's application element, the
 * version, the signing certificate and the device's identifiers.
 */
public class PackageUtil {

	/**
	 * The meta-data value under key as text, or null when there is none.
	 */
	public static String getConfigString(Context context, String key) {
		Object value = getMetaData(context).get(key);
		return value == null ? null : value.toString();
	}

	/**
	 * The meta-data value under key; false when there is none.
	 */
	public static boolean getConfigBoolean(Context context, String key) {
		Object value = getMetaData(context).get(key);
		if (value instanceof Boolean) {
			return (Boolean) value;
		}
		return value != null && Boolean.parseBoolean(value.toString());
	}

	private static Bundle getMetaData(Context context) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			if (info.metaData != null) {
				return info.metaData;
			}
		} catch (PackageManager.NameNotFoundException e) {
		}
		return new Bundle();
	}

	public static int getVersionCode(Context context) {
		PackageInfo info = getPackageInfo(context, context.getPackageName(), 0);
		return info == null ? 0 : info.versionCode;
	}

	public static String getVersionName(Context context) {
		PackageInfo info = getPackageInfo(context, context.getPackageName(), 0);
		return info == null ? null : info.versionName;
	}

	/**
	 * The MD5 hex digest of the package's first signing certificate; "" when it has none.
	 */
	public static String getSign(Context context, String packageName) {
		PackageInfo info = getPackageInfo(context, packageName, PackageManager.GET_SIGNATURES);
		Signature[] signatures = info == null ? null : info.signatures;
		if (signatures == null || signatures.length == 0) {
			return "";
		}
		return MD5.hexdigest(signatures[0].toByteArray());
	}

	private static PackageInfo getPackageInfo(Context context, String packageName, int flags) {
		try {
			return context.getPackageManager().getPackageInfo(packageName, flags);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	/**
	 * The device id sent as uuid: the system's ANDROID_ID, or where the system gives none a random
	 * id kept in this app's preferences, so that it stays the same across starts.
	 */
	public static String getDeviceId(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		if (!TextUtils.isEmpty(id)) {
			return id;
		}
		SharedPreferences prefs = context.getSharedPreferences("nortazo_device", Context.MODE_PRIVATE);
		id = prefs.getString("deviceId", null);
		if (id == null) {
			id = UUID.randomUUID().toString().replace("-", "");
			prefs.edit().putString("deviceId", id).commit();
		}
		return id;
	}

	/**
	 * The IMEI, or null where the system does not give it to this app.
	 */
	public static String getImei(Context context) {
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			return tm == null ? null : tm.getDeviceId();
		} catch (Exception e) {
			return null;
		}
	}
}
