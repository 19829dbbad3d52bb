/*
 * Detects screenshots by observing the internal and external MediaStore image tables. On each
 * change it reads the most recently added image and judges it by timestamp, size and path
 * keywords. Each matching path is reported once to a ScreenshotListener. Callers create it on the
 * main thread, set a listener, call startListen to register both observers and record the start
 * time, and later call stopListen to unregister. Changes are handled only while AppStateChecker
 * reports ready and the user is logged in. The screen size used for the size check is cached
 * statically and shared by all instances.
 */
package com.alteren.app.ui.screenshot;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore.Images;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;

import com.alteren.app.module.common.util.ActivityStack;
import com.alteren.app.module.common.util.PermissionHelper;
import com.alteren.app.ui.util.AccountGuard;
import com.alteren.app.ui.util.AppStateChecker;
import com.alteren.app.ui.util.ScreenCapturePopup;
import com.alteren.app.logic.util.UserSession;
import com.nortazo.app.utils.LogUtil;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 截屏监听者。<code>create()</code>之后不会立刻生效，请同时调用{@link #startListen()}启动监听。<p/>
 * <b>注意：请在不需要监听时或Activity退出时调用{@link #stopListen()}移除内容观察者，以免造成内存泄漏！</b>
 */
@NBSInstrumented
@SuppressWarnings("deprecation")
public class ScreenshotDetector {

    private static final String TAG = "ScreenCapture";

    /**
     * 需要查询的列（API 16以下版本）
     */
    private static final String[] MEDIA_PROJECTION_BASIC = new String[]{
            Images.ImageColumns.DATA,
            Images.ImageColumns.DATE_TAKEN
    };

    /**
     * 需要查询的列（API 16及以上版本）
     */
    private static final String[] MEDIA_PROJECTION_FULL = new String[]{
            Images.ImageColumns.DATA,
            Images.ImageColumns.DATE_TAKEN,
            Images.ImageColumns.WIDTH,
            Images.ImageColumns.HEIGHT,
    };


    /**
     * 关键字列表
     */
    private static final String[] SCREENSHOT_KEYWORDS = new String[]{
            "screenshot", "screen_shot", "screen-shot", "screen shot",
            "screencapture", "screen_capture", "screen-capture", "screen capture",
            "screencap", "screen_cap", "screen-cap", "screen cap",
            "截屏"
    };
    /**
     * Set by the first instance created and reused by later ones; if it is null, isScreenshot
     * skips the size check.
     */
    private static Point screenSize;
    private Context context;

    /**
     * 已回调过的路径
     */
    private final List<String> recentPaths = new ArrayList<String>();
    /**
     * 开始监听的时间戳
     */
    private long startTime;
    /**
     * 截屏回调
     */
    private ScreenshotListener listener;
    /**
     * 内部存储器内容观察者
     */
    private MediaObserver internalObserver;
    /**
     * 外部存储器内容的观察者
     */
    private MediaObserver externalObserver;

    /**
     * Observers post onChange through this main-looper handler, so queries, dialogs and listener
     * callbacks all run on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 创建截屏监听者（必须在主线程调用）
     */
    public static ScreenshotDetector create(Context context) {
        // Throws IllegalStateException when called off the main thread.
        ScreenshotDetector.checkMainThread();
        return new ScreenshotDetector(context);
    }

    private ScreenshotDetector(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("The context must not be null.");
        }
        this.context = context;
        // 获取屏幕真实的分辨率
        if (screenSize == null) {
            // 获取手机屏幕大小
            screenSize = getRealScreenSize();
            // Only logged here; the cached value is read later by isScreenshot.
            if (screenSize != null) {
                LogUtil.e(TAG, "Screen Real Size: " + screenSize.x + " * " + screenSize.y);
            } else {
                LogUtil.e(TAG, "Get screen real size failed.");
            }

        }
    }

    /**
     * 启动监听
     */
    public void startListen() {
        LogUtil.e(TAG, "====startListen()====");
        ScreenshotDetector.checkMainThread();

        // Resetting the path list and the start time means images dated before this call are
        // rejected, and paths reported in an earlier session can be reported again.
        recentPaths.clear();
        startTime = System.currentTimeMillis();

        internalObserver = new MediaObserver(Images.Media.INTERNAL_CONTENT_URI, handler);
        externalObserver = new MediaObserver(Images.Media.EXTERNAL_CONTENT_URI, handler);
        // 添加内容观察者
        context.getContentResolver().registerContentObserver(Images.Media.INTERNAL_CONTENT_URI, false, internalObserver);
        // With notifyForDescendants false, changes are delivered only for these exact table URIs.
        context.getContentResolver().registerContentObserver(Images.Media.EXTERNAL_CONTENT_URI, false, externalObserver);
    }

    /**
     * 停止监听
     */
    public void stopListen() {
        ScreenshotDetector.checkMainThread();

        // 移除内部存储器内容观察者
        if (internalObserver != null) {
            // Failures are caught and printed so that the second observer is still removed and the
            // state is still reset.
            try {
                context.getContentResolver().unregisterContentObserver(internalObserver);
            } catch (Exception e) {
                e.printStackTrace();
            }
            internalObserver = null;
        }
        // 移除外部存储器内容观察者
        if (externalObserver != null) {
            try {
                context.getContentResolver().unregisterContentObserver(externalObserver);
            } catch (Exception e) {
                e.printStackTrace();
            }
            externalObserver = null;
        }

        // 释放资源
        startTime = 0;
        // After stopping, any leftover callback sees startTime 0 and an empty path list.
        recentPaths.clear();
    }

    /**
     * 查询最新一张图片
     *
     * @param contentUri 要查询的媒体库地址
     */
    private void queryLatestImage(Uri contentUri) {
        Cursor cursor = null;
        try {
            // The newest row comes first (the sort clause carries "limit 1" below API 30), so only
            // the most recently added row is read, whatever changed.
            cursor = context.getContentResolver().query(contentUri,
                    Build.VERSION.SDK_INT < 16 ? MEDIA_PROJECTION_BASIC : MEDIA_PROJECTION_FULL,
                    null, null, Images.ImageColumns.DATE_ADDED
                            + (Build.VERSION.SDK_INT >= 30 ? " desc" : " desc limit 1"));

            // A null cursor or an empty table ends the handling of this change without reporting
            // anything.
            if (cursor == null) {
                LogUtil.e(TAG, "Deviant logic.");
                return;
            }
            if (!cursor.moveToFirst()) {
                LogUtil.e(TAG, "Cursor no data.");
                return;
            }

            // 获取各列的索引
            int dataIndex = cursor.getColumnIndex(MEDIA_PROJECTION_BASIC[0]);
            // The data and date columns come first in both projections, so the basic names find
            // them whichever projection was queried.
            int dateIndex = cursor.getColumnIndex(MEDIA_PROJECTION_BASIC[1]);
            int widthIndex = -1;
            int heightIndex = -1;
            // Width and height are only requested on API 16 and up; below that the indexes stay -1
            // and the size is read from the file instead.
            if (Build.VERSION.SDK_INT >= 16) {
                widthIndex = cursor.getColumnIndex(MEDIA_PROJECTION_FULL[2]);
                heightIndex = cursor.getColumnIndex(MEDIA_PROJECTION_FULL[3]);
            }

            // 获取行数据
            String path = cursor.getString(dataIndex);
            long dateTaken = cursor.getLong(dateIndex);

            // 获取图片的宽和高
            int width, height;
            if (widthIndex >= 0 && heightIndex >= 0) {
                width = cursor.getInt(widthIndex);
                height = cursor.getInt(heightIndex);
            } else {
                // Bounds are decoded from the image file at the stored path, which is needed only
                // when the table gave no size columns.
                Point size = readImageSize(path);
                width = size.x;
                height = size.y;
            }

            // 处理获取到的第一行数据
            handleNewImage(path, dateTaken, width, height);

        } catch (Exception e) {
            // Any failure while querying or reading the row is printed and the change is ignored.
            e.printStackTrace();
        } finally {
            // The close runs on every path, including the early returns above.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    /**
     * 读取图片属性：图片的高度和宽度，不解析图片到内存，速度很快
     *
     * @param imagePath 图片路径
     * @return 图片的宽和高
     */
    private Point readImageSize(String imagePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, the decoder fills only outWidth and outHeight and does not
        // allocate pixels.
        options.inJustDecodeBounds = true;
        NBSBitmapFactoryInstrumentation.decodeFile(imagePath, options);
        return new Point(options.outWidth, options.outHeight);
    }

    /**
     * 处理获取到的新的图片
     *
     * @param path      路径
     * @param dateTaken 拍摄时间
     * @param width     图片宽
     * @param height    图片高
     */
    private void handleNewImage(String path, long dateTaken, int width, int height) {
        if (isScreenshot(path, dateTaken, width, height)) {
            LogUtil.e(TAG, "ScreenShot: path = " + path + "; size = " + width + " * " + height + "; date = " + dateTaken);

            // The duplicate check runs only when a listener is set, so without one nothing is
            // recorded in the path list. Repeated change events for the same file are reported
            // only once.
            if (listener != null && !isDuplicate(path)) {
                listener.onScreenshot(path);
            }
        } else {
            LogUtil.e(TAG, "Media content changed, but not screenshot: path = " + path
                    + "; size = " + width + " * " + height
                    + "; date = " + dateTaken);
        }
    }

    /**
     * 判断是否为截屏
     *
     * @param path      路径
     * @param dateTaken 拍摄时间
     * @param width     图片宽
     * @param height    图片高
     * @return 是的话返回true，否的话返回false
     */
    private boolean isScreenshot(String path, long dateTaken, int width, int height) {
        // All must hold: taken after startListen and at most 10 s ago, fitting the screen in
        // either orientation (on a 1080x1920 screen a 1920x1080 image passes), and a keyword in
        // the lowercased path.
        return dateTaken >= startTime // 拍摄时间大于开始监听时间
                && System.currentTimeMillis() - dateTaken <= 10 * 1000 // 10秒内的
                && (screenSize == null
                || (width <= screenSize.x && height <= screenSize.y)
                || (height <= screenSize.x && width <= screenSize.y))  // 图片尺寸不超过屏幕真实尺寸
                && !TextUtils.isEmpty(path)
                && matchKeyword(path.toLowerCase()); // 文件名包含截屏关键字
    }

    /**
     * 判断图片路径是否匹配
     *
     * @param path 图片路径
     * @return 包含任一截屏关键字时返回true
     */
    private boolean matchKeyword(String path) {

        // The caller lowercases the path, so the Latin keywords match any case.
        for (String keyword : SCREENSHOT_KEYWORDS) {
            if (path.contains(keyword)) {
                return true;
            }
        }

        return false;
    }

    /**
     * 判断此路径是否已经回调过了
     *
     * @param path 路径
     * @return 是的话返回true，否的话返回false
     */
    private boolean isDuplicate(String path) {
        boolean duplicated = false;
        if (recentPaths.contains(path)) {
            duplicated = true;
        } else {
            // The list is capped at 20 entries by dropping the oldest five before an add. The 21st
            // distinct path leaves 16 entries, and evicted paths can be reported again.
            if (recentPaths.size() >= 20) {
                for (int i = 0; i < 5; i++) {
                    recentPaths.remove(0);
                }
            }
            recentPaths.add(path);
        }
        return duplicated;
    }

    /**
     * 获取屏幕分辨率
     *
     * @return 屏幕真实尺寸
     */
    private Point getRealScreenSize() {
        // API 17 and up uses getRealSize. Earlier versions call getRawWidth and getRawHeight
        // through reflection and fall back to getWidth and getHeight if that fails. Exceptions are
        // printed, and the Point is returned with whatever was set.
        Point screenSize = null;
        try {
            screenSize = new Point();
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display defaultDisplay = windowManager.getDefaultDisplay();
            if (Build.VERSION.SDK_INT >= 17) {
                defaultDisplay.getRealSize(screenSize);
            } else {
                try {
                    Method mGetRawW = Display.class.getMethod("getRawWidth");
                    Method mGetRawH = Display.class.getMethod("getRawHeight");
                    screenSize.set((Integer) mGetRawW.invoke(defaultDisplay),
                            (Integer) mGetRawH.invoke(defaultDisplay));
                } catch (Exception e) {
                    screenSize.set(defaultDisplay.getWidth(), defaultDisplay.getHeight());
                    e.printStackTrace();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return screenSize;
    }

    /**
     * 设置截屏回调
     *
     * @param listener 截屏回调
     */
    public void setListener(ScreenshotListener listener) {
        // The listener is read each time a screenshot is detected, so it may be set before or
        // after startListen.
        this.listener = listener;
    }

    /**
     * 媒体内容观察者（观察媒体数据的改变）
     */
    private class MediaObserver extends ContentObserver {

        /**
         * The table this observer was registered for, queried again on each change.
         */
        private Uri uri;

        public MediaObserver(Uri uri, Handler handler) {
            super(handler);
            this.uri = uri;
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            // Outside the ready and logged-in state the change is only logged and no query runs.
            if (AppStateChecker.isReady(context) && AccountGuard.isLoggedIn()) {
                if (!UserSession.isSessionValid()) { // 判断session过期
                    // The dialog is shown with true when the session has expired and with false
                    // when storage permission is missing. In both cases the query below still
                    // runs.
                    ScreenCapturePopup.showPermissionDialog(ActivityStack.getCurrentContext(), true);
                } else {
                    // 是否有存储设备权限
                    if (!PermissionHelper.hasStoragePermission(context)) {
                        ScreenCapturePopup.showPermissionDialog(ActivityStack.getCurrentContext(), false);
                    }
                }
                queryLatestImage(uri);
            } else {
                LogUtil.e(TAG, "=======onChange() but not foreground or logined========");
            }
        }
    }

    private static void checkMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // One frame from the current stack trace, if the trace is long enough, is included in
            // the exception message to show where the call came from.
            StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
            String methodMsg = null;
            if (stackTrace != null && stackTrace.length >= 4) {
                methodMsg = stackTrace[3].toString();
            }
            throw new IllegalStateException("Call the method must be in main thread: " + methodMsg);
        }
    }


    /**
     * 截屏监听者
     */
    public interface ScreenshotListener {

        /**
         * 截屏时候触发
         *
         * @param path 截屏图片的路径
         */
        void onScreenshot(String path);

    }

}
