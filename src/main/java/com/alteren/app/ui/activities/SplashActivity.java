/*
 * Runs the app's launch screen: it clears the session, starts monitoring and push, then shows a
 * cached splash ad with a countdown before handing off to the login flow. The base class drives
 * the order, calling getLayoutId, initViews, bindListeners, initServices and initSdks, while
 * startSplashFlow kicks off background work. initSdks either takes the external-page path or
 * requests a fresh ad config, preloads shared data and reads the cached image path and link from
 * AppPrefs. UI changes arrive as Handler messages processed in handleMessage, and every exit route
 * funnels into jumpToMain, which the navigated flag keeps to one launch of the login screen.
 */
package com.alteren.app.ui.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.cache.CacheStore;
import com.alteren.app.logic.common.enums.ActionAfterLogin;
import com.alteren.app.logic.common.enums.ApiUrls;
import com.alteren.app.logic.common.enums.SplashForwardType;
import com.alteren.app.logic.common.natives.AlterenCore;
import com.alteren.app.logic.account.AccountManager;
import com.alteren.app.logic.account.impl.AccountCallback;
import com.alteren.app.logic.collect.DataCollectorFactory;
import com.alteren.app.logic.collect.impl.DataCollectCallback;
import com.alteren.app.logic.api.ApiFactory;
import com.alteren.app.logic.push.handler.PushMessageHandler;
import com.alteren.app.logic.repayment.RepaymentManager;
import com.alteren.app.logic.upgrade.UpgradeMngLocator;
import com.alteren.app.logic.model.AppConfig;
import com.alteren.app.logic.model.UserInfo2;
import com.alteren.app.logic.util.AppPrefs;
import com.alteren.app.logic.util.ServerConfig;
import com.alteren.app.logic.util.UserSession;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.util.CacheDirs;
import com.alteren.app.module.common.util.ToastUtil;
import com.alteren.app.module.push.PushDispatcher;
import com.alteren.app.ui.util.AccountGuard;
import com.nortazo.app.asynchttp.AsyncHttpUtil;
import com.nortazo.app.asynchttp.callable.DownloadRequestCallable;
import com.nortazo.app.singletonfactory.SingletonFactory;
import com.nortazo.app.threadpool.ThreadTaskObject;
import com.nortazo.app.utils.FileUtil;
import com.nortazo.app.utils.MD5;
import com.nortazo.app.utils.PackageUtil;
import com.nortazo.app.utils.click.OnClickAvoidForceListener;
import com.networkbench.agent.impl.NBSAppAgent;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.taobao.sophix.SophixManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.UUID;

/**
 * 闪屏页
 *
 */
@NBSInstrumented
public class SplashActivity extends BaseActivity implements TraceFieldInterface {

    /** 跳主界面 */
    private final static int MSG_GO_MAIN = 0x101;
    /** 跳页面 */
    private final static int MSG_OPEN_URL = 0x102;
    /** 倒计时 */
    private final static int MSG_COUNTDOWN = 0x103;
    /** 展示图片 */
    private final static int MSG_SHOW_AD_IMAGE = 0x104;
    /**
     * Request code matched in onActivityResult; a result code of 1 resumes the splash flow and
     * anything else finishes the activity.
     */
    private static final int REQUEST_CODE_AGREEMENT = 0x0001;
    /** 倒计时时长 */
    private final static long COUNTDOWN_MILLIS = 3000;

    /** 闪屏图片路径 */
    private static String splashImagePath = null;
    /** 闪屏页跳转地址 */
    private static String splashRedirectUrl = null;
    /** 闪屏页图片 */
    private ImageView splashImageView = null;
    /** 广告倒数计时器 */
    private TextView countdownView = null;
    /** 闪屏图片对象 */
    private Bitmap splashBitmap = null;
    /** 闪屏页点击后的跳转 */
    private SplashForwardType forwardType = SplashForwardType.normal;
    /** 标志是否已经跳过闪屏页了 */
    private boolean navigated = false;
    /** 默认的 false 标识不能点击 true标识可以点击了 */
    private boolean adClickable = false;

    /**
     * Image clicks only mark the forward type, which makes the countdown loop stop and navigate;
     * the countdown view acts as a skip button.
     */
    private OnClickAvoidForceListener clickListener = new OnClickAvoidForceListener() {

        @Override
        public void onClickAvoidForce(View v) {
            switch (v.getId()) {
                case R.id.iv_splash:
                    // Image clicks count only after MSG_SHOW_AD_IMAGE has set adClickable and a
                    // redirect URL is known, so tapping a blank image keeps the normal forward
                    // type.
                    if(!TextUtils.isEmpty(splashRedirectUrl) && adClickable){
                        forwardType = SplashForwardType.clickAds;
                    }
                    break;
                case R.id.tv_timedown:
                    // 跳过
                    startCountdown(0);
                    break;
                default:
                    break;
            }

        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        splashImageView = (ImageView) findViewById(R.id.iv_splash);
        countdownView = (TextView) findViewById(R.id.tv_timedown);
    }

    @Override
    protected void bindListeners(Bundle savedInstanceState) {
        splashImageView.setOnClickListener(clickListener);
        countdownView.setOnClickListener(clickListener);
    }

    @Override
    protected void initServices(Bundle savedInstanceState) {
        //通过查询服务器来获得补丁信息，如果有新的补丁，SDK会自动下载。
        SophixManager.getInstance().queryAndLoadNewPatch();
        // 生成唯一的 SID
        AppPrefs.setAppSid(UUID.randomUUID().toString().replace("-",""));
    }

    @Override
    protected void initSdks() {
        long timeUsed = System.currentTimeMillis();
        // 清除用户信息
        UserSession.setUserInfo((UserInfo2) null);

        NBSAppAgent.setLicenseKey(ServerConfig.getTyAppKey(this)).withLocationServiceEnabled(true).start(this.getApplicationContext());

        NBSAppAgent.setUserIdentifier(PackageUtil.getDeviceId(this));

        PushDispatcher.getPushService().register(getApplicationContext(), SingletonFactory.getInstance(PushMessageHandler.class));

        // Compares the native rest-API lookup for the login URL with the literal "FORBIT"; when
        // equal, the ad, preload, upgrade and countdown steps are all skipped and the activity
        // ends via openExternalUrl.
        if ("FORBIT".equals(AlterenCore.getRestApi(ApiUrls.loginUrl.getValue()))){
            // 登录接口被禁用时打开外部页面
            sendMessage(obtainMessage(MSG_OPEN_URL, null));
        }else {
            loadSplashAd();

            initCommonModules();

            requestStartupPermissions();

            UpgradeMngLocator.getUpgradeMng().checkUpgrade(this, null);

            long elapsed = System.currentTimeMillis() - timeUsed;
            // Reads the image path and link saved by an earlier cacheSplashImage run, so an ad
            // shows only if a previous download finished; a download started now benefits a later
            // launch.
            splashImagePath = AppPrefs.getSplashImgPath();
            splashRedirectUrl = AppPrefs.getSplashLinkUrl();
            if (!TextUtils.isEmpty(splashImagePath)) {
                sendMessage(obtainMessage(MSG_SHOW_AD_IMAGE, null));
                // startCountdown sleeps on the calling thread in 100 ms steps, so this call holds
                // that thread for up to three seconds before MSG_GO_MAIN is sent.
                startCountdown(COUNTDOWN_MILLIS);
            } else {
                // 没有闪屏图片，直接进入首页
                sendMessage(obtainMessage(MSG_GO_MAIN, null));
            }
        }

    }

    @Override
    protected void startSplashFlow() {
        startBackgroundTask(new Object[0]);
    }

    @Override
    protected void handleMessage(Message msg) {
        switch (msg.what) {
            // 跳主界面
            case MSG_GO_MAIN:
                jumpToMain();
                break;
            case MSG_OPEN_URL:
                // Ends the activity without reaching the login screen.
                openExternalUrl();
                break;
            case MSG_COUNTDOWN:
                // The payload is the whole seconds left, boxed as an Integer by startCountdown; a
                // value of 0 both shows "0" and triggers navigation.
                int sec = (int) msg.obj;
                countdownView.setVisibility(View.VISIBLE);
                countdownView.setText(sec + "");
                if (sec <= 0) {
                    sendMessage(obtainMessage(MSG_GO_MAIN, null)); //超时跳转
                }
                break;
            case MSG_SHOW_AD_IMAGE:
                if (!TextUtils.isEmpty(splashImagePath)) {
                    // Clicks on the image become effective only from here on, even if decoding
                    // below fails.
                    adClickable = true;
                    File file = new File(splashImagePath);
                    if (file.exists()) {
                        try {
                            // If opening the file throws, splashBitmap keeps its earlier value
                            // (null on first use), and setting a null bitmap leaves the image view
                            // empty.
                            splashBitmap = NBSBitmapFactoryInstrumentation.decodeStream(new FileInputStream(file));
                        } catch (FileNotFoundException e) {
                        }

                        splashImageView.setImageBitmap(splashBitmap);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_AGREEMENT:
                if (resultCode == 1) {
                    String signImgPath = AppPrefs.getSplashImgPath();
                    if (TextUtils.isEmpty(signImgPath)) {
                        // Without a cached image this navigates immediately, and the countdown
                        // below still runs; its later MSG_GO_MAIN is ignored by jumpToMain.
                        sendMessage(obtainMessage(MSG_GO_MAIN, null));
                    }

                    // The countdown sleeps, so it runs on a separate thread here and only posts
                    // messages to the handler.
                    new ThreadTaskObject(){
                        @Override
                        public void run() {
                            startCountdown(COUNTDOWN_MILLIS);
                        }
                    }.start();

                } else {
                    // 否则直接退出应用
                    AppPrefs.setInitSafeCount(SplashActivity.this, 0);
                    finish();
                }

                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // 释放闪屏图片
        if (splashBitmap != null) {
            // Recycled in onDestroy because the image view holds the bitmap until the activity
            // dies; nothing draws it afterwards.
            splashBitmap.recycle();// 回收一个位图
        }
        super.onDestroy();
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    private synchronized void jumpToMain() {
        // Synchronized together with this flag so that of the several MSG_GO_MAIN posts (timeout,
        // countdown of 0, skip, interruption) only the first opens the login screen.
        if (!navigated) {
            navigated = true;
        }else {// 如果已经跳过闪屏页则直接退出
            return;
        }

        Bundle params = new Bundle();
        // The login screen receives how the splash ended (normal timeout or ad click) plus the
        // post-login target main, with request code 889.
        params.putInt("splashForwardType", forwardType.getValue());
        params.putString("actionAfterLogin", ActionAfterLogin.main.getValue());
        AccountGuard.startLoginActivity(this, 889, params);

        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);// 设置跳转动画
        finish();// 结束
    }

    /**
     * 倒计时
     *
     * @param millis 时长（毫秒）
     */
    private void startCountdown(long millis) {
        if (millis < 0) {
            millis = 0;
        }

        // 发送初始时长消息
        Message m = new Message();
        // Rounds up to whole seconds, e.g. 3000 ms shows 3; after each 100 ms step, 2900 still
        // shows 3, 2000 shows 2, 100 shows 1 and 0 shows 0.
        m.obj = (int) Math.ceil((double) millis / 1000);
        m.what = MSG_COUNTDOWN;
        getHandler().sendMessage(m);

        try {
            // Stops early once an image click changes forwardType from normal, then still posts
            // MSG_GO_MAIN so navigation carries the click type.
            while (millis > 0 && forwardType == SplashForwardType.normal) {
                // 休眠0.1秒
                Thread.sleep(100);
                millis = millis - 100;

                int sec = (int) Math.ceil((double) millis / 1000);

                // 剩余时间不足1秒时仍显示1
                if(sec <= 0 && millis > 0){
                    sec = 1;
                }

                // 把剩余时间显示在UI上
                Message msg = new Message();
                msg.what = MSG_COUNTDOWN;
                msg.obj = sec;
                getHandler().sendMessage(msg);
            }
            // 发送跳主界面消息
            sendMessage(obtainMessage(MSG_GO_MAIN, null));
        } catch (InterruptedException e) {
            // 发生异常跳主界面
            sendMessage(obtainMessage(MSG_GO_MAIN, null));
        }
    }

    /**
     * 加载闪屏页广告
     */
    private void loadSplashAd() {
        // 请求闪屏页广告
        DisplayMetrics dm = new DisplayMetrics();
        // The screen's pixel size goes into the config request so the server can choose an ad
        // image to fit.
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        DataCollectCallback callback = new DataCollectCallback() {

            @Override
            public void onFailed(ErrorInfo error) {

            }

            // A failure is ignored, leaving whatever image path was stored before in place.
            @Override
            public void onSuccess(AppConfig config) {
                //缓存闪屏页广告
                cacheSplashImage(config);
            }
        };
        DataCollectorFactory.get().requestConfig(this, dm.widthPixels, dm.heightPixels, callback);
    }

    /**
     * 缓存闪屏页图片信息
     */
    private void cacheSplashImage(AppConfig data) {
        final AppConfig config = data;
        if (config == null) {
            return;
        }

        if (config.getSplashBO() == null) {
            return;
        }

        final String imgUrl = config.getSplashBO() == null ? null : config.getSplashBO().getImgUrl();
        if (TextUtils.isEmpty(imgUrl)) {
            // 清除闪屏页信息
            AppPrefs.setSplashImgPath(null);
            return;
        }

        // Naming the file by the MD5 hex of its URL makes the same URL reuse the same cache file,
        // while a new URL gets a new file.
        String fileName = MD5.hexdigest(imgUrl);
        String cacheDir = CacheDirs.getCacheDir(this, "img");
        String tmpFileName = fileName + "_temp";

        final File file = new File(cacheDir, fileName);
        final File tempFile = new File(cacheDir, tmpFileName);
        // 不存在闪屏页图片
        if (!file.exists() || TextUtils.isEmpty(splashImagePath)) {
            // 下载图片
            AsyncHttpUtil.downloadFile()
                    // 是否在主线程返回
                    .mainThread(true)
                    .url(imgUrl)
                    .fileDir(cacheDir)
                    .fileName(tmpFileName)
                    .build()
                    .request(new DownloadRequestCallable() {
                @Override
                public void onFailed(int statusCode, String errorInfo) {
                    // 删除临时文件
                    tempFile.delete();
                    // 清除闪屏页信息
                    AppPrefs.setSplashImgPath(null);
                }

                @Override
                public void onSuccess() {
                    try {
                        FileUtil.copyFile(tempFile, file);
                        // 存储闪屏页信息
                        AppPrefs.setSplashImgPath(file.getAbsolutePath());
                        AppPrefs.setSplashLinkUrl(config.getSplashBO().getRedirectUrl());
                        // Updates the static fields as well, so later reads in this process see
                        // the new ad without reloading prefs.
                        splashImagePath = file.getAbsolutePath();
                        splashRedirectUrl = config.getSplashBO().getRedirectUrl();
                        // 删除临时文件
                        tempFile.delete();
                    } catch (IOException e) {
                    }
                }
            });
        }
    }

    /**
     * 初始化通用数据
     *
     */
    private void initCommonModules() {
        // Each list is requested only when its cache is null, so repeat launches in one process
        // skip the network call.
        if (CacheStore.getRecommendProList() == null) {
            ApiFactory.getApi().refreshRecommendProductList(this, null);
        }
        if (CacheStore.getProductZoneCatalog() == null) {
            RepaymentManager.getRepaymentApi().getProductZoneCatalog(this, null);
        }
    }

    private void openExternalUrl() {
        try {
            ToastUtil.showErrorToast(new String( new byte[]{}, "UTF-8" ) );
            // 用浏览器打开页面
            Intent intent = new Intent( Intent.ACTION_VIEW, Uri.parse( new String( new byte[]{}, "UTF-8" ) ) );
            intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
            startActivity( intent );

        } catch (Exception e) {

        }
        // Runs whether startActivity succeeded or not, because the catch above swallows every
        // exception.
        finish();
    }

    private void requestStartupPermissions(){
        // Fetches the working-day calendar and stores whether today is a working day; a result of
        // 1 means yes, and on error the flag defaults to true.
        AccountManager.getInstance().getCalendar(SplashActivity.this, new AccountCallback() {
            @Override
            public void onError(ErrorInfo error) {
                AppPrefs.setWeekDay(true);
            }

            @Override
            public void onWorkingDayLoaded(int result) {
                AppPrefs.setWeekDay(1 == result);

            }
        });
    }

    /**
     * 请求权限回调
     *
     * @param requestCode  requestCode
     * @param permissions  permissions
     * @param grantResults grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is inspected, and the outcome is just logged.
        if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // 权限赋予成功
            Log.e("ScreenCapture", "====PERMISSION_GRANTED====");
        } else if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
            // 权限赋予失败
            Log.e("ScreenCapture", "====PERMISSION_DENIED====");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The tracing engine starts after super.onCreate, which runs the base class setup and
        // splash flow first.
        NBSTraceEngine.startTracing(this.getClass().getName());
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(this.getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        // Each lifecycle hook reports the class name to the monitoring agent before delegating to
        // super.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();

    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();

    }


}
