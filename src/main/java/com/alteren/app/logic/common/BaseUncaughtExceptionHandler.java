package com.alteren.app.logic.common;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.alteren.app.logic.util.ServerConfig;
import com.alteren.app.module.common.util.LogManager;
import com.alteren.app.module.common.util.ToastUtil;
import com.alteren.app.ui.activities.SplashActivity;
import com.nortazo.app.threadpool.ThreadTaskObject;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * Crash处理
 */
public class BaseUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {
    private Thread.UncaughtExceptionHandler defaultHandler = null; // 系统默认的UEH
    private Context context = null;

    public BaseUncaughtExceptionHandler(Context context) {
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        this.context = context;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        LogManager.closeLogs();
        if (ServerConfig.isDebugMode(context)) {
            defaultHandler.uncaughtException(thread, ex);
            ByteArrayOutputStream bao = new ByteArrayOutputStream();
            ex.printStackTrace(new PrintStream(bao));
        } else {
            new ThreadTaskObject() {
                @Override
                public void run() {
                    Looper.prepare();
                    ToastUtil.showToast("程序遇到问题，即将重启APP～");
                    Looper.loop();
                }
            }.start();
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
            }
            Intent intent = new Intent();
            intent.setClass(context, SplashActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            MobclickAgent.onKillProcess(context);
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
