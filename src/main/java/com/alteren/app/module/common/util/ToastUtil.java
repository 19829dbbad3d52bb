package com.alteren.app.module.common.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.alteren.app.module.common.error.ErrorInfo;

/**
 * 显示Toast提示。可在任何线程调用，提示总在主线程显示；不传Context时用应用的Context
 */
public class ToastUtil {

	private static final Handler mainHandler = new Handler(Looper.getMainLooper());

	public static void showToast(final Context context, final CharSequence msg) {
		// 空的提示不显示
		if (context == null || TextUtils.isEmpty(msg)) {
			return;
		}
		final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		if (Looper.myLooper() == Looper.getMainLooper()) {
			Toast.makeText(appContext, msg, Toast.LENGTH_SHORT).show();
		} else {
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(appContext, msg, Toast.LENGTH_SHORT).show();
				}
			});
		}
	}

	public static void showToast(Context context, int resId) {
		if (context != null) {
			showToast(context, context.getString(resId));
		}
	}

	/** 显示错误信息中的提示文字 */
	public static void showToast(Context context, ErrorInfo errorInfo) {
		if (errorInfo != null) {
			showToast(context, errorInfo.getErrorMsg());
		}
	}

	public static void showToast(CharSequence msg) {
		showToast(ActivityStack.getAppContext(), msg);
	}

	public static void showToast(int resId) {
		showToast(ActivityStack.getAppContext(), resId);
	}

	public static void showToast(ErrorInfo errorInfo) {
		showToast(ActivityStack.getAppContext(), errorInfo);
	}

	public static void show(CharSequence msg) {
		showToast(msg);
	}

	public static void showText(CharSequence msg) {
		showToast(msg);
	}

	public static void showMessage(CharSequence msg) {
		showToast(msg);
	}

	public static void showErrorToast(CharSequence msg) {
		showToast(msg);
	}

	public static void showErrorToast(Context context, ErrorInfo errorInfo) {
		showToast(context, errorInfo);
	}

	public static void showError(ErrorInfo errorInfo) {
		showToast(errorInfo);
	}

	public static void showError(Context context, ErrorInfo errorInfo) {
		showToast(context, errorInfo);
	}

	public static void showErrorInfo(Context context, ErrorInfo errorInfo) {
		showToast(context, errorInfo);
	}
}
