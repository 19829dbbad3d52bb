package com.alteren.app.logic.common;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.alteren.app.logic.util.PeriodicUploader;
import com.alteren.app.module.common.util.LogManager;
import com.nortazo.app.utils.LogUtil;

/**
 * 基本服务
 */
public class BaseService extends Service {
    private static final String TAG = BaseService.class.getSimpleName();

    /**
     * Service 运行标识
     */
    public static boolean running = false;

    @Override
    public IBinder onBind(Intent intent) {

        return null;
    }

    @Override
    public void onCreate() {
        LogUtil.i(TAG, "正在启动服务...");
        super.onCreate();
        PeriodicUploader.startPeriodicUpload(this);
        running = true;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        LogUtil.i(TAG, "正在关闭服务...");
        LogManager.closeLogs();
        PeriodicUploader.stopPeriodicUpload();
        super.onDestroy();
    }
}
