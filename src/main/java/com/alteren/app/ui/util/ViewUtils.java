/*
 * Static view helpers: measuring views and reading their screen position, setting margins through
 * RelativeLayout params, showing and hiding the soft keyboard, and reading screen size and
 * status-bar height. They also tint the status bar, convert dp to pixels, and describe a view by
 * its id, hint, text or resource name. Each method works on its arguments alone, except
 * getStatusBarHeight, which caches its result in a static field.
 */
package com.alteren.app.ui.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.module.common.widgets.StatusBarTintManager;
import com.alteren.app.ui.widgets.AlterenEditText;

public class ViewUtils {
	/**
	 * 计算控件宽度
	 */
	public static int measureWidth(View v) {
		// Both specs are UNSPECIFIED, so the view reports the size it wants with no parent limit;
		// the call overwrites the view's current measured size.
		v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		return v.getMeasuredWidth();
	}

	public static int measureHeight(View v) {
		v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		return v.getMeasuredHeight();
	}

	/**
	 * 获取控件在屏幕上的x坐标
	 */
	public static int getScreenX(View v) {
		int[] position = new int[2];
		v.getLocalVisibleRect(new Rect());

		v.getLocationInWindow(position);
		// getLocationOnScreen fills the same array last, so the value returned is the position on
		// the screen, not in the window.
		v.getLocationOnScreen(position);

		return position[0];
	}

	/**
	 * 获取控件在屏幕上的y坐标
	 */
	public static int getScreenY(View v) {
		int[] position = new int[2];

		v.getLocationInWindow(position);
		v.getLocationOnScreen(position);

		return position[1];
	}

	/**
	 * 设置控件的leftmargin
	 */
	public static void setLeftMargin(View v, int leftMargin) {
		// The new params are wrapped as RelativeLayout.LayoutParams, so the view is expected to
		// sit in a RelativeLayout.
		ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(v.getLayoutParams());
		params.setMargins(leftMargin, params.topMargin, params.rightMargin, params.bottomMargin);
		v.setLayoutParams(new RelativeLayout.LayoutParams(params));
	}

	/**
	 * 设置控件的topmargin
	 */
	public static void setTopMargin(View v, int topMargin) {
		ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(v.getLayoutParams());
		params.setMargins(params.leftMargin, topMargin, params.rightMargin, params.bottomMargin);
		v.setLayoutParams(new RelativeLayout.LayoutParams(params));
	}

	/**
	 * 设置控件的margin
	 */
	public static void setMargins(View v, int leftMargin, int topMargin) {
		ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(v.getLayoutParams());
		// The right and bottom margins are set to zero, unlike in setLeftMargin and setTopMargin.
		params.setMargins(leftMargin, topMargin, 0, 0);
		v.setLayoutParams(new RelativeLayout.LayoutParams(params));
	}

	/**
	 * 显示软键盘
	 */
	public static void showSoftInput(Activity activity, View editText) {
		InputMethodManager imm = (InputMethodManager) activity.getBaseContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(editText, 0);
	}

	/**
	 * 隐藏软键盘
	 */
	public static void hideSoftInput(Activity activity) {
		try{
			if(null != activity) {
				InputMethodManager im = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
				// getCurrentFocus() is null when no view has focus; the resulting exception is
				// caught, so the call then does nothing.
				im.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		} catch(Exception e) {
		}

	}

	/**
	 * 切换软键盘
	 */
	public static void toggleSoftInput(Context context) {
		InputMethodManager mgr = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Flag 0 for showing and HIDE_NOT_ALWAYS for hiding make the keyboard flip its current
		// state.
		mgr.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/**
	 * Returns the size of the screen in pixels.
	 */
    public static int[] getScreenSize(Context context) {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
		wm.getDefaultDisplay().getSize(size);

		return new int[] { size.x, size.y }; // 宽、高
	}

	public static String getViewDescription(View v) {
		int id = v.getId();
		String retDesc = null;
		// Fixed labels for the close and back buttons come first; every other view falls through
		// to the default case.
		switch(id) {
			case R.id.iv_pay_dialog_close:
				retDesc = "关闭";
				break;
			case R.id.ibtn_title_back_1:
            case R.id.ibtn_title_back_2:
            case R.id.ibtn_title_back_4:
				retDesc = "返回";
				break;
			default:
                CharSequence desc = null;
				// AlterenEditText is tested before TextView, so its hint rather than its typed
				// text describes it. Example: a button showing "Submit" yields "Submit", and an
				// ImageView with id iv_logo yields "iv_logo".
				if (v instanceof AlterenEditText) {
					AlterenEditText editText = (AlterenEditText) v;
					desc = editText.getHint();
				} else if (v instanceof TextView) {
					TextView textView = (TextView) v;
					desc = textView.getText();
				}

				if (TextUtils.isEmpty(desc)) {
					// A view with no id has no entry name, so it is described as empty.
					desc = id == View.NO_ID ? "" : v.getResources().getResourceEntryName(v.getId()); // 如果没有描述，取用id
				}

				retDesc = desc.toString();
				break;
		}

		return retDesc;
	}

    public static void setStatusBarTint(Activity activity, int tintColor)
    {
        // From KitKat the status bar is made translucent before tinting; on older versions only
        // the tint manager calls run.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            setTranslucentStatusBar(activity, true);
        }
        StatusBarTintManager tintManager = new StatusBarTintManager(activity);
        tintManager.setTintEnabled(true); // 激活notification bar着色
        tintManager.setTintColor(tintColor);
    }

    @TargetApi(19)
    private static void setTranslucentStatusBar(Activity activity, boolean on)
    {
        Window win = activity.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }

        win.setAttributes(winParams);
    }

	public static int dpToPx(Context context, float dp)
	{
		// scaledDensity makes the user's font-size setting affect the result. Adding 0.5 before
		// truncating rounds to the nearest pixel, e.g. scaledDensity 2.75 and dp 10 give 27.5 +
		// 0.5 = 28.
		float px = context.getResources().getDisplayMetrics().scaledDensity * dp;
		return (int)(px + 0.5f);
	}

    /**
     * 0 means not yet read. A failed lookup leaves it 0, so the lookup is retried on the next
     * call.
     */
    private static int cachedStatusBarHeight = 0;
    public static int getStatusBarHeight(Activity activity)
    {
        if(cachedStatusBarHeight <= 0){
            try{
                int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
                // The system dimen status_bar_height is looked up by name; an id of 0 means it was
                // not found, and the height stays 0.
                if (resourceId > 0) {
                    cachedStatusBarHeight = activity.getResources().getDimensionPixelSize(resourceId);
                }
            } catch (Exception e){}
        }

        return cachedStatusBarHeight;
    }
}
