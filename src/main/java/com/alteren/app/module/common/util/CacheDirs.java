package com.alteren.app.module.common.util;

import android.content.Context;

import java.io.File;

/**
 * 应用的缓存目录，都在应用私有目录下，取用时创建
 */
public class CacheDirs {

	/** 数据库文件名 */
	private static final String DATABASE_NAME = "alteren.db";

	/** 应用私有的根目录 */
	public static String getRootDir(Context context) {
		return context.getFilesDir().getParentFile().getAbsolutePath();
	}

	/** 应用的缓存目录 */
	public static String getCacheDir(Context context) {
		return mkdirs(context.getCacheDir());
	}

	/** 缓存目录下的子目录，如"img" */
	public static String getCacheDir(Context context, String name) {
		return mkdirs(new File(context.getCacheDir(), name));
	}

	/** 安装包下载目录 */
	public static String getUpgradeDir(Context context) {
		return mkdirs(new File(context.getFilesDir(), "upgrade"));
	}

	public static String getFileDir(Context context) {
		return mkdirs(context.getFilesDir());
	}

	public static String getDatabasePath(Context context) {
		return context.getDatabasePath(DATABASE_NAME).getAbsolutePath();
	}

	/** 清空缓存目录和文件目录下的所有文件 */
	public static void clearAll(Context context) {
		delete(context.getCacheDir());
		delete(context.getFilesDir());
	}

	private static String mkdirs(File dir) {
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir.getAbsolutePath();
	}

	private static void delete(File file) {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				delete(child);
				child.delete();
			}
		}
	}
}
