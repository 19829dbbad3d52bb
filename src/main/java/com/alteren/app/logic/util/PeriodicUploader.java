package com.alteren.app.logic.util;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alteren.app.logic.collect.DataCollectorFactory;
import com.alteren.app.logic.common.enums.ApiUrls;
import com.alteren.app.logic.network.http.model.request.HttpRequestLogReq;
import com.alteren.app.logic.network.http.model.request.ShowUIPerformLogReq;
import com.alteren.app.logic.network.http.model.vo.HttpRequestLogItem;
import com.alteren.app.logic.network.http.model.vo.ShowUIPerformLogItem;
import com.alteren.app.module.common.util.LogManager;
import com.alteren.app.module.logs.HttpRequestLogger;
import com.alteren.app.module.logs.UiPerformLogger;
import com.alteren.app.module.logs.UploadCallback;
import com.alteren.app.module.logs.UploadListener;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 定时上传日志：每隔一段时间把缓存的接口日志和界面性能日志写入文件并上传
 */
public class PeriodicUploader {
	/** 上传间隔 */
	private static final long PERIOD_MILLIS = 5 * 60 * 1000L;

	private static Timer timer = null;

	public static synchronized void startPeriodicUpload(Context context) {
		stopPeriodicUpload();
		final Context appContext = context.getApplicationContext();
		timer = new Timer("PeriodicUploader", true);
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				uploadNow(appContext);
			}
		}, PERIOD_MILLIS, PERIOD_MILLIS);
	}

	public static synchronized void stopPeriodicUpload() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	/** 立即上传已缓存的日志 */
	public static void uploadNow(final Context context) {
		LogManager.closeLogs();
		HttpRequestLogger.upload(new UploadCallback<Object>() {
			@Override
			public void send(List<Object> logs, UploadListener listener) {
				HttpRequestLogReq req = new HttpRequestLogReq();
				req.setList(JSON.parseArray(JSON.toJSONString(logs), HttpRequestLogItem.class));
				DataCollectorFactory.get().uploadLogs(context, ApiUrls.keepLogInfoUrl, req, listener);
			}
		});
		UiPerformLogger.upload(new UploadCallback<Object>() {
			@Override
			public void send(List<Object> logs, UploadListener listener) {
				ShowUIPerformLogReq req = new ShowUIPerformLogReq();
				req.setList(JSON.parseArray(JSON.toJSONString(logs), ShowUIPerformLogItem.class));
				DataCollectorFactory.get().uploadLogs(context, ApiUrls.keepPerformanceLogInfoUrl, req, listener);
			}
		});
	}
}
