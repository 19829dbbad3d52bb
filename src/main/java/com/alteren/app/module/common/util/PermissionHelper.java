package com.alteren.app.module.common.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限。code的各位表示要申请的权限组：
 * 4 通讯录和通话记录，8 位置，128 读短信，256 电话状态；code同时作为申请的requestCode，
 * 结果回到Activity的onRequestPermissionsResult
 */
public class PermissionHelper {

	private static final int[] GROUP_BITS = { 4, 8, 128, 256 };
	private static final String[][] GROUP_PERMISSIONS = {
			{ Manifest.permission.READ_CONTACTS, Manifest.permission.READ_CALL_LOG },
			{ Manifest.permission.ACCESS_FINE_LOCATION },
			{ Manifest.permission.READ_SMS },
			{ Manifest.permission.READ_PHONE_STATE } };

	/**
	 * 申请code中还没有得到的权限
	 * @return 发出了申请时为true，结果稍后回到onRequestPermissionsResult；权限都已有时为false
	 */
	public static boolean requestPermissions(Activity activity, int code) {
		List<String> missing = new ArrayList<String>();
		for (int i = 0; i < GROUP_BITS.length; i++) {
			if ((code & GROUP_BITS[i]) != 0) {
				for (String permission : GROUP_PERMISSIONS[i]) {
					if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
						missing.add(permission);
					}
				}
			}
		}
		if (missing.isEmpty()) {
			return false;
		}
		ActivityCompat.requestPermissions(activity, missing.toArray(new String[missing.size()]), code);
		return true;
	}

	public static boolean requestPermission(Activity activity, int code) {
		return requestPermissions(activity, code);
	}

	public static boolean hasStoragePermission(Context context) {
		return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
				== PackageManager.PERMISSION_GRANTED;
	}
}
