package com.alteren.app.logic.util;

import com.alteren.app.module.common.util.ActivityStack;

/**
 * 授权开启后立即上传已缓存的日志，不等下一次定时上传
 */
public class DataUploader {

	public static void startUpload() {
		PeriodicUploader.uploadNow(ActivityStack.getAppContext());
	}
}
