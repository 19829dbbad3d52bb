package com.alteren.app.logic.common;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.alteren.app.R;
import com.alteren.app.module.common.util.CacheDirs;
import com.alteren.app.module.common.util.FileOpener;
import com.nortazo.app.asynchttp.AsyncHttpUtil;
import com.nortazo.app.asynchttp.callable.DownloadRequestCallable;
import com.nortazo.app.utils.FileUtil;
import com.nortazo.app.utils.MD5;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

/**
 * 广播接收器
 */
public class BaseReceiver extends BroadcastReceiver {

    public static final String URL_EXTRA = "url";
    public static final String FILE_NAME_EXTRA = "fileName";
    public static final String VERSION_NAME_EXTRA = "versionName";
    public static final String MD5_EXTRA = "md5";
    private final int NOTIFICATION_ID = 1234;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (AppConstants.DOWNLOAD_APK_ACTION.equals(action)) {
            //下载升级安装包
            downloadApk(context, intent);
        } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {//网络变化
            //检测网络
            checkNetworkState(context);
        }
    }

    private void downloadApk(final Context context, Intent intent) {
        String downloadUrl = intent.getStringExtra(URL_EXTRA);
        final String fileName = intent.getStringExtra(FILE_NAME_EXTRA);
        final String versionName = intent.getStringExtra(VERSION_NAME_EXTRA);
        final String fileMd5 = intent.getStringExtra(MD5_EXTRA);
        if (!TextUtils.isEmpty(downloadUrl) && isPlainFileName(fileName)) {
            //Notification显示下载进度
            final RemoteViews remoteViews = new RemoteViews(context.getPackageName(),
                    R.layout.layout_upgrade);
            final NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            remoteViews.setTextViewText(R.id.tv_name, "正在下载：" + fileName);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            builder.setContent(remoteViews)
                    .setContentIntent(pendingIntent)
                    .setWhen(System.currentTimeMillis())
                    .setPriority(Notification.PRIORITY_DEFAULT)
                    .setAutoCancel(false)
                    .setOngoing(true)
                    .setSmallIcon(R.drawable.ic_launcher);
            final Notification notification = builder.build();
            notificationManager.notify(NOTIFICATION_ID, notification);
            final String absUrl;
            if (!TextUtils.isEmpty(downloadUrl) && !downloadUrl.startsWith("http")) {
                absUrl = "http://" + downloadUrl;
            } else {
                absUrl = downloadUrl;
            }
            final String md5;
            if (TextUtils.isEmpty(fileMd5)) {
                md5 = MD5.hexdigest(absUrl);
            } else {
                md5 = fileMd5;
            }
            final File file = new File(CacheDirs.getUpgradeDir(context), fileName);
            //如果文件已下载过，则检查md5值
            if (file.exists() && MD5.getFileMD5(file).equalsIgnoreCase(md5)) {
                //不再弹出安装进度通知
                notificationManager.cancel(NOTIFICATION_ID);
                FileOpener.openFileDirect(context, file.getAbsolutePath());
            } else {
                //清空父文件夹已有文件
                if (file.getParentFile().exists()) {
                    FileUtil.cleanDir(file.getParentFile());
                }
                //下载新更新包
                AsyncHttpUtil.downloadFile()
                        .mainThread(true)//指定回调是否在主线程中回调
                        .url(absUrl).fileDir(CacheDirs.getUpgradeDir(context))//保存路径
                        .fileName(fileName)//保存文件名称
                        .build()
                        .request(new DownloadRequestCallable() {
                            @Override
                            public void onSuccess() {
                                if (!TextUtils.isEmpty(fileMd5) && !fileMd5.equalsIgnoreCase(MD5.getFileMD5(file))) {
                                    file.delete();
                                    onFailed(0, "升级包md5校验不一致");
                                    return;
                                }
                                notificationManager.cancel(NOTIFICATION_ID);
                                FileOpener.openFileDirect(context, file.getAbsolutePath());
                            }

                            @Override
                            public void onTransfering(long total, long size) {
                                int progress = (int) (((float) size / total) * 100);
                                remoteViews.setTextViewText(R.id.tv_process, progress + "%");
                                remoteViews.setProgressBar(R.id.pb_download, 100, progress, false);
                                notificationManager.notify(NOTIFICATION_ID, notification);
                            }

                            @Override
                            public void onFailed(int statusCode, String ex) {
                                remoteViews.setTextViewText(R.id.tv_process, "下载失败!");
                                remoteViews.setTextColor(R.id.tv_process, context.getResources().getColor(R.color.common_red));
                                notification.flags |= Notification.FLAG_AUTO_CANCEL;
                                notificationManager.notify(NOTIFICATION_ID, notification);
                                MobclickAgent.reportError(context, "下载升级包失败：" + ex);
                            }
                        });
            }
        }
    }

    /**
     * 判断是否为不含目录的文件名
     */
    private static boolean isPlainFileName(String name) {
        return !TextUtils.isEmpty(name) && !".".equals(name) && !"..".equals(name)
                && new File(name).getName().equals(name);
    }

    /**
     * 检测网络状态
     */
    private void checkNetworkState(Context context) {
        boolean isConnectivity = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if ((mobNetInfo != null && mobNetInfo.getState() == NetworkInfo.State.CONNECTED)
                || (wifiNetInfo != null && wifiNetInfo.getState() == NetworkInfo.State.CONNECTED)) {
            isConnectivity = true;
        } else {
            if (mobNetInfo != null
                    && mobNetInfo.getState() != NetworkInfo.State.CONNECTED) {
                isConnectivity = false;
            }
            if (wifiNetInfo != null
                    && wifiNetInfo.getState() != NetworkInfo.State.CONNECTED) {
                isConnectivity = false;
            }
        }
        if (isConnectivity) {

        } else {

        }
    }

}
