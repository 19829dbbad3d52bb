/*
 * Starts the app. onCreate runs in every process of the package and enables logging when the
 * server config allows it. It then finds its own process by pid and runs the full setup only when
 * the process name equals the package name. Main-process setup registers the app with
 * ActivityStack and a crash handler, and starts third-party modules and location. It also counts
 * starts to decide on a cache wipe, checks the package signature, hands a certificate to the HTTP
 * client and starts BaseService. Activity lifecycle callbacks keep ActivityStack's stack and
 * started-activity counter in step.
 */
package com.alteren.app.logic.common;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.multidex.MultiDexApplication;

import com.alibaba.sdk.android.man.MANService;
import com.alibaba.sdk.android.man.MANServiceProvider;
import com.alteren.app.logic.cache.CacheStore;
import com.alteren.app.logic.common.natives.AlterenCore;
import com.alteren.app.logic.network.http.HttpDnsInterceptor;
import com.alteren.app.logic.upgrade.UpgradeMngLocator;
import com.alteren.app.logic.util.AppPrefs;
import com.alteren.app.logic.util.AppVersionUtil;
import com.alteren.app.logic.util.HttpDnsHelper;
import com.alteren.app.logic.util.ServerConfig;
import com.alteren.app.module.common.callable.DataCallback;
import com.alteren.app.module.common.model.LocationInfo;
import com.alteren.app.module.common.location.LocationUtil;
import com.alteren.app.module.common.util.ActivityStack;
import com.alteren.app.module.common.util.CacheDirs;
import com.alteren.app.module.common.util.LocationHelper;
import com.alteren.app.module.common.util.LogManager;
import com.alteren.app.module.common.widgets.badge.BadgeManager;
import com.nortazo.app.asynchttp.AsyncHttpUtil;
import com.nortazo.app.asynchttp.utils.AsyncHttpLog;
import com.nortazo.app.database.utils.DbLogUtil;
import com.nortazo.app.threadpool.ThreadTaskObject;
import com.nortazo.app.utils.LogUtil;
import com.nortazo.app.utils.PackageUtil;
import com.taobao.sophix.SophixManager;
import com.taobao.sophix.listener.PatchLoadStatusListener;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 应用程序类：负责主进程的初始化
 */
public class BaseApplication extends MultiDexApplication {
    private static final String TAG = BaseApplication.class.getSimpleName();

    @Override
    public void onCreate() {
        super.onCreate();
        // Checked before the process test, so logging for these three libraries is enabled in
        // every process, not just the main one.
        if(ServerConfig.isLogEnabled(this)){
            AsyncHttpLog.enableLog();
            DbLogUtil.enableLog();
            LogUtil.enableLog();
        }

        //All Store Code need Init In Process Of App
        int pid = android.os.Process.myPid();
        // getRunningAppProcesses may return null or an empty list. Then no branch runs, and this
        // process gets no module setup, only the final log line.
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        if (processInfos != null && !processInfos.isEmpty()) {
            for (ActivityManager.RunningAppProcessInfo running : processInfos) {
                // Only the entry whose pid equals this process's pid is acted on; the other
                // entries are skipped.
                if (running.pid == pid) {
                    LogUtil.i(TAG, "准备初始化[" + pid + "]：" + running.processName);
                    //注意："initMainProcess"只能在主进程中初始化
                    if (running.processName.equals(getPackageName())) {
                        // Only the bare package name marks the main process. A process named with
                        // the ":pushservice" suffix takes the empty branch below and skips
                        // initMainProcess, and any other name does nothing.
                        initMainProcess();
                    } else if (running.processName.equals(getPackageName() + ":pushservice")) {
                        // do otherProcess appInit
                    }
                }
            }
        }
        LogUtil.i(TAG, "进程" + pid + "的Application启动完成...");
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    /**
     * 初始化主进程
     */
    private void initMainProcess() {
        // Runs before initModules, whose location callback writes into CacheStore; CacheStore
        // resolves its cache root from ActivityStack.getAppContext() when it first loads.
        ActivityStack.setApplication(this);
        // Installed before any module starts, so exceptions that escape later setup on threads
        // without their own handler reach BaseUncaughtExceptionHandler.
        Thread.setDefaultUncaughtExceptionHandler(new BaseUncaughtExceptionHandler(this));
        initModules();
        // The startup counter is kept in AppPrefs and raised on every main-process start. Once the
        // stored value is 3 or more, the cache directories are cleared. Stored 2 means no wipe and
        // 3 is saved; the next start reads 3, wipes, and saves 4. Nothing in this class lowers it.
        int count = AppPrefs.getInitSafeCount(getApplicationContext());
        if (count >= 3) {
            // The wipe runs as a ThreadTaskObject that is started and not joined here, so the rest
            // of initMainProcess continues while files are removed.
            new ThreadTaskObject() {
                @Override
                public void run() {
                    CacheDirs.clearAll(getApplicationContext());
                }
            }
                    .start();
        }
        // The pre-increment saves count + 1, so a value read as 0 is stored as 1.
        AppPrefs.setInitSafeCount(getApplicationContext(), ++count);
        LogManager.setupLogDirs(getApplicationContext());
        BadgeManager.initDefaultTree();
        LogManager.logChannel = AppVersionUtil.getVersionNameWithBuild(this);

        // The package signature is uppercased before checkSign sees it. A result of 0 or below is
        // only reported as an error through MobclickAgent, and startup goes on regardless.
        int ret = AlterenCore.checkSign(PackageUtil.getSign(this, getPackageName()).toUpperCase());
        if (ret <= 0) {
            MobclickAgent.reportError(this, "非法应用【" + ret + "】");
        }

        //底层升级模块
        UpgradeMngLocator.getUpgradeMng().migrateOnVersionChange(this);

        //校验https证书
        String cerString = "-----BEGIN CERTIFICATE-----\n" +
                "MIIHkjCCBnqgAwIBAgIQWf784oR07Y0JYL8cvBurWzANBgkqhkiG9w0BAQsFADBH\n" +
                "MQswCQYDVQQGEwJVUzEWMBQGA1UEChMNR2VvVHJ1c3QgSW5jLjEgMB4GA1UEAxMX\n" +
                "R2VvVHJ1c3QgRVYgU1NMIENBIC0gRzQwHhcNMTYwODE3MDAwMDAwWhcNMTgwODE3\n" +
                "MjM1OTU5WjCCASIxEzARBgsrBgEEAYI3PAIBAxMCQ04xGjAYBgsrBgEEAYI3PAIB\n" +
                "AhMJR3Vhbmdkb25nMRkwFwYLKwYBBAGCNzwCAQETCFNoZW56aGVuMR0wGwYDVQQP\n" +
                "ExRQcml2YXRlIE9yZ2FuaXphdGlvbjEYMBYGA1UEBRMPNDQwMzAxMTA5MjA0NTU5\n" +
                "MQswCQYDVQQGEwJDTjEPMA0GA1UECAwG5bm/5LicMQ8wDQYDVQQHDAbmt7HlnLMx\n" +
                "QjBABgNVBAoMOea3seWcs+W4guWJjea1t+iejei1hOenn+i1gemHkeiejeS6pOaY\n" +
                "k+S4reW/g+aciemZkOWFrOWPuDEQMA4GA1UECwwHSVQgRGVwdDEWMBQGA1UEAwwN\n" +
                "d3d3LmdqZmF4LmNvbTCCASIwDQYJKoZIhvcNAQEBBQADggEPADCCAQoCggEBAIo2\n" +
                "VGPVHQxPs0vpjEAtvWKOlsRw/A/tow8ENhtq+8ZWOygXXqAkCdzciu+sapukWxJ6\n" +
                "FTlGnJdg7MhcxZHbWaxZKpxKhJuHfjkpf5G2ITAPWlmx4TGdiHQi8GsDIaFratxu\n" +
                "gcXGSwQBrtuxgB7IZIcGxQ/t5FZI5DMq2fE7whnPvtxHRq5GKHuOLFK9aA3OCZdo\n" +
                "a9ych3wA4VIOQVp6AgtnrFI5cEO/6pJlyOpU1PWB0lkL4w5th+3ukyTsD1Ps0HT4\n" +
                "KvuIH+TOYd7RAV69gBKqqsm2pUrrojnp+FPsNII3S2iL0niYikPRdA4V4x+/gLN1\n" +
                "43BzFqTIKfe7FyJ05A0CAwEAAaOCA5swggOXMIGFBgNVHREEfjB8gg1hcHAuZ2pm\n" +
                "YXguY29tgg9nanNjaS5namZheC5jb22CC20uZ2pmYXguY29tgg5tYWlsLmdqZmF4\n" +
                "LmNvbYIRcGFydG5lci5namZheC5jb22CEHN0YXRpYy5namZheC5jb22CDXd3dy5n\n" +
                "amZheC5jb22CCWdqZmF4LmNvbTAJBgNVHRMEAjAAMA4GA1UdDwEB/wQEAwIFoDAr\n" +
                "BgNVHR8EJDAiMCCgHqAchhpodHRwOi8vZ20uc3ltY2IuY29tL2dtLmNybDCBqQYD\n" +
                "VR0gBIGhMIGeMIGSBgkrBgEEAfAiAQYwgYQwPwYIKwYBBQUHAgEWM2h0dHBzOi8v\n" +
                "d3d3Lmdlb3RydXN0LmNvbS9yZXNvdXJjZXMvcmVwb3NpdG9yeS9sZWdhbDBBBggr\n" +
                "BgEFBQcCAjA1DDNodHRwczovL3d3dy5nZW90cnVzdC5jb20vcmVzb3VyY2VzL3Jl\n" +
                "cG9zaXRvcnkvbGVnYWwwBwYFZ4EMAQEwHQYDVR0lBBYwFAYIKwYBBQUHAwEGCCsG\n" +
                "AQUFBwMCMB8GA1UdIwQYMBaAFN7PXFC3rgIfFReqFugNtSidalrzMFcGCCsGAQUF\n" +
                "BwEBBEswSTAfBggrBgEFBQcwAYYTaHR0cDovL2dtLnN5bWNkLmNvbTAmBggrBgEF\n" +
                "BQcwAoYaaHR0cDovL2dtLnN5bWNiLmNvbS9nbS5jcnQwggF+BgorBgEEAdZ5AgQC\n" +
                "BIIBbgSCAWoBaAB3AN3rHSt6DU+mIIuBrYFocH4ujp0B1VyIjT0RxM227L7MAAAB\n" +
                "VpZjRNcAAAQDAEgwRgIhAK4zHFp+3RO7/3C99U9oCML/Kmyce499MAWQ4jARBil8\n" +
                "AiEAlAJlHLo3eoQdMUxBKx++U4R+U/Luw7Yj5xOCyRJFrzkAdgCkuQmQtBhYFIe7\n" +
                "E6LMZ3AKPDWYBPkb37jjd80OyA3cEAAAAVaWY0UdAAAEAwBHMEUCIQDswC0Rtduo\n" +
                "nJFJZdkn2z7oRIgYBAgAcZBrIvwZ9OQ/lwIgcCQFjFYE/COCN1GLvgcGA8HgWLbB\n" +
                "ENfdd7xTYjWUjxUAdQBo9pj4H2SCvjqM7rkoHUz8cVFdZ5PURNEKZ6y7T0/7xAAA\n" +
                "AVaWY0TxAAAEAwBGMEQCIAPfEYJSVbKEHmIbnY4G6gi44dgVA7HO2OmAcHGYeSvK\n" +
                "AiBVEHZLgJEsp9oY+O0LwyCQQHbrXTTUT6eD7avVNX1VsjANBgkqhkiG9w0BAQsF\n" +
                "AAOCAQEAj+wJNOMY/LEIGbDrM8qkMQu3HzlELitDae+Fbl2WWfV3jonCy1WtVV8N\n" +
                "H4TQLdnnqETKYaukJGN5VJMHpgU5bhc0HiaMVQqL6cVMoyBAo/pr0YNs04qJhHSU\n" +
                "J7Gbmgo0YcC6A/EWlvnzLVi/18o5IcKuR4nzpVh8Gmm3qlo1FJsujpo4sllcl1RT\n" +
                "4fTmEP+F3ydu7R5bXnujVAsNnhjZRoU4Thgppf3/be/7qS04tvC8Kf80OawDTBDp\n" +
                "4kWdSseYPuoaPbeHZrBozEcbejjLbzbdydxSrly1yTbqDzGBD9zXg7W6ugK3stnX\n" +
                "M72/gW/ImDtJDhBFsOrdw6Gwy/01Pw==\n" +
                "-----END CERTIFICATE-----\n";
        // Wrapped in a one-element array because setSslSocketFactory takes a String array; the PEM
        // text above must keep its line breaks intact.
        String[] certificate = new String[]{cerString};
        AsyncHttpUtil.setSslSocketFactory(certificate);
        //监听Activity生命周期
        registerActivityCallbacks();
        // BaseService starts last, after the lifecycle callbacks are registered, and only from the
        // main process.
        startService(new Intent(this, BaseService.class));
    }

    /**
     * 在主线程中初始化模块
     */
    private void initModules() {
        // Runs synchronously on the thread calling onCreate. initHttp sets the DNS interceptor
        // before LocationUtil and LocationHelper start, so anything they send through
        // AsyncHttpUtil already uses it.
        initSophix();
        initAnalytics();
        initHttp();
        initCrashReport();
        // Passing false turns off the analytics library's automatic per-activity duration
        // tracking.
        MobclickAgent.openActivityDurationTrack(false);
        LocationUtil.start(this, new DataCallback() {
            @Override
            public void onLocation(LocationInfo locationInfo) {
                // Each reported location goes to CacheStore's single unscoped location entry.
                CacheStore.setLocation(locationInfo);
            }
        });
        LocationHelper.getCityByIp();
    }

    /**
     * 热修复模块
     */
    private void initSophix() {
        // Hot-fix setup is skipped entirely unless ServerConfig enables it; the version given to
        // SophixManager is the package version name.
        if (ServerConfig.isHotfixEnabled(this))
            SophixManager.getInstance().setContext(this)
                    .setAppVersion(PackageUtil.getVersionName(this))
                    .setAesKey(null)
                    .setEnableDebug(ServerConfig.isHotfixDebug(this))
                    .setPatchLoadStatusStub(new PatchLoadStatusListener() {
                        // Of the load result codes, only 13 acts, cleaning locally stored patches.
                        // Codes 1 and 12 have empty branches, and any other code is ignored.
                        @Override
                        public void onLoad(int mode, int code, String info, int handlePatchVersion) {
                            // 补丁加载回调通知
                            if (code == 1) {
                            } else if (code == 12) {
                            } else if (code == 13) {
                                // 清除本地补丁
                                SophixManager.getInstance().cleanPatches();
                            }
                        }
                    }).initialize();
    }

    /**===========以下为模块初始化接口==========*/

    /**
     * 阿里云百川模块
     */
    private void initAnalytics() {
        MANService manService = MANServiceProvider.getService();
        // The channel is set on the analytics object before init is called; the same channel
        // string is also given to crash reporting in initCrashReport.
        manService.getMANAnalytics().setChannel(ServerConfig.getUmengChannel(this));
        manService.getMANAnalytics().init(this, getApplicationContext());
    }

    /**
     * 网络模块
     */
    private void initHttp() {
        // HttpDnsHelper is initialized first because the interceptor on the next line is built
        // from HttpDnsHelper.getService().
        HttpDnsHelper.init(this, ServerConfig.getHttpDnsAccountId(this));
        AsyncHttpUtil.setDnsInterceptor(new HttpDnsInterceptor(HttpDnsHelper.getService()));
    }

    /**
     * BugLy 模块
     */
    private void initCrashReport() {
        // Crash reports carry the same channel and version-with-build strings used elsewhere in
        // startup; the false argument to initCrashReport is the library's debug flag.
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(getApplicationContext());
        strategy.setAppChannel(ServerConfig.getUmengChannel(this));
        strategy.setAppVersion(AppVersionUtil.getVersionNameWithBuild(this));
        CrashReport.initCrashReport(getApplicationContext(), ServerConfig.getBuglyAppId(this),
                false, strategy);
    }

    /**
     * Activity生命周期监听
     */
    private void registerActivityCallbacks() {
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                ActivityStack.pushActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // activityCount rises on start and falls on stop, so it counts activities started
                // but not yet stopped. If A and B start and then A stops, it is 1; 0 means none is
                // currently started.
                ActivityStack.activityCount++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                ActivityStack.activityCount--;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Removal on destroy pairs with the push in onActivityCreated, keeping
                // ActivityStack's stack in step with each activity's lifetime.
                ActivityStack.removeActivity(activity);
            }
        });
    }
}
