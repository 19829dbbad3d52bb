/*
 * Shows a screenshot thumbnail in a small overlay window above other apps, added straight to the
 * WindowManager rather than inside an activity. All state is static, so only one popup exists at a
 * time: show refuses while one is up, updateView swaps its image and path, and hide removes it.
 * Tapping the thumbnail opens FeedbackActivity with the current capture path, and a timer hides
 * the popup if nothing happens, restarted on each update. The permission dialog sends the user to
 * one of two settings screens.
 */
package com.alteren.app.ui.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.alteren.app.R;
import com.alteren.app.module.common.widgets.CommonDialog;
import com.alteren.app.ui.activities.FeedbackActivity;
import com.nortazo.app.utils.LogUtil;

public class ScreenCapturePopup
{

    private final static String TAG = "ScreenCapture";

    /**
     * These static fields hold the single popup's view, window manager, layout params, timer and
     * path; show fills them, and hide clears the view and timer.
     */
    private static View popupView = null;
    private static WindowManager windowManager = null;
    private static Context appContext = null;
    /**
     * isShowing guards every entry point. It is set only after addView returns, so an addView that
     * throws leaves it false.
     */
    private static Boolean isShowing = false;
    private static WindowManager.LayoutParams layoutParams = null;
    private static TickCountDown hideTimer = null;
    private static String captureFilePath = null;

    @TargetApi(26)
    public static void show(
            final Context context,
            Bitmap bitmap,
            String path)
    {
        // A second show while one is up is ignored entirely, including its bitmap and path;
        // updateView is the way to replace them.
        if(isShowing){
            LogUtil.e(TAG, "return cause already shown");
            return;
        }

        LogUtil.e(TAG, "showPopupWindow");

        // The WindowManager comes from the application context; the passed context is kept only
        // for inflating and for starting FeedbackActivity.
        appContext = context.getApplicationContext();
        windowManager = (WindowManager)appContext.getSystemService(Context.WINDOW_SERVICE);

        popupView = createView(context, bitmap);
        ScreenCapturePopup.captureFilePath = path;
        popupView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                LogUtil.e(TAG, "ok on click");
                Intent intent = new Intent(context, FeedbackActivity.class);
                // captureFilePath is read at tap time, so a path set later by updateView is the
                // one sent.
                intent.putExtra("extra_capture_path",
                        ScreenCapturePopup.captureFilePath);
                context.startActivity(intent);

                ScreenCapturePopup.hide();
            }
        });

        layoutParams = new WindowManager.LayoutParams();
        // The window type depends on the API level: TYPE_APPLICATION_OVERLAY from 26, where apps
        // may no longer use the older overlay types, TYPE_PHONE for 24 and 25, and TYPE_TOAST
        // below 24.
        if (Build.VERSION.SDK_INT >= 26)
        {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else if (Build.VERSION.SDK_INT >= 24)
        {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        } else
        {
            layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        }
        // Not focusable, so key input keeps going to the window underneath.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.RIGHT;
        // Margins are fractions of the screen size: 0.03 of the width from the right edge, and
        // -0.05 of the height vertically.
        layoutParams.horizontalMargin = 0.03f;
        layoutParams.verticalMargin = -0.05f;
        windowManager.addView(popupView, layoutParams);
        isShowing = true;

        // The timer is created with 5000 and 1000. onTick does nothing; only onFinish matters, and
        // it hides the popup.
        hideTimer = new TickCountDown(5000, 1000)
        {
            @Override
            public void onTick(long millisUntilFinished)
            {
            }

            @Override
            public void onFinish()
            {
                ScreenCapturePopup.hide();
            }
        };
        hideTimer.start();
        LogUtil.e(TAG, "add view");
    }

    public static void hide()
    {
        LogUtil.e(TAG, "hide " + isShowing + ", " + popupView);

        // A call while nothing is shown returns early, so the timer's onFinish and a tap can both
        // call hide without a second removeView.
        if (!isShowing)
        {
            return;
        }

        if (popupView == null)
        {
            return;
        }

        LogUtil.e(TAG, "hidePopupWindow");
        windowManager.removeView(popupView);
        popupView = null;
        isShowing = false;

        // Cancelling stops a pending onFinish after a manual hide, and clearing the field lets the
        // next show create a fresh timer.
        if (hideTimer != null)
        {
            hideTimer.cancel();
            hideTimer = null;
        }
    }

    private static View createView(Context context, Bitmap bitmap)
    {
        LogUtil.e(TAG, "setUp view");

        View view = LayoutInflater.from(context).inflate(R.layout.layout_screen_cap_window, null);
        ImageView captureImage = (ImageView)view.findViewById(R.id.iv_capture);
        captureImage.setImageBitmap(bitmap);
        return view;
    }

    public static boolean isShowingPopup()
    {
        return isShowing;
    }

    public static void updateView(Bitmap bitmap, String path)
    {
        LogUtil.e(TAG, "updateView");

        // Does nothing unless a popup is up. While one is, show has set hideTimer, so the cancel
        // below has a timer to act on.
        if(!isShowing || popupView == null){
            return;
        }

        ScreenCapturePopup.captureFilePath = path;

        // The old timer is cancelled and a new one started below, so the popup stays for a full
        // new period from the update.
        hideTimer.cancel();
        ImageView captureImage = (ImageView)popupView.findViewById(R.id.iv_capture);
        captureImage.setImageBitmap(bitmap);
        windowManager.updateViewLayout(popupView, layoutParams);

        hideTimer = new TickCountDown(5000, 1000)
        {
            @Override
            public void onTick(long millisUntilFinished)
            {
            }

            @Override
            public void onFinish()
            {
                ScreenCapturePopup.hide();
            }
        };
        hideTimer.start();
    }

    /**
     * 显示获取截屏的权限
     */
    public static void showPermissionDialog(Context context, Boolean usePermissionManager)
    {
        final Context finalContext = context;
        final Boolean finalUsePermissionManager = usePermissionManager;
        CommonDialog.Builder builder = new CommonDialog.Builder(finalContext);
        builder.setMessage(context.getString(R.string.error_msg_screenshot_permission));
        builder.setCancelText(context.getString(R.string.common_btn_cancel));
        builder.setConfirmText(context.getString(R.string.error_btn_msg_set));
        builder.setCancelListener(new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
            }
        });
        builder.setConfirmListener(new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                if (finalUsePermissionManager)
                {
                    PermissionSettings.openPermissionManager(finalContext);
                } else
                {
                    PermissionSettings.openAppDetailSettings(finalContext);
                }
                dialog.dismiss();
            }
        });
        builder.create().show();
    }
}
