/*
 * Detects the soft keyboard by checking the window's visible display height on each global layout
 * of the activity's content view. It reports "shown" with the lost height, or "hidden", to one
 * optional listener. The tallest height seen serves as the full-screen baseline. release()
 * unregisters the layout listener and drops the callback.
 */
package com.alteren.app.ui.util;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * @ClassName: KeyboardHeightWatcher
 * @Description: 键盘当前高度
 */
public class KeyboardHeightWatcher {

    /**
     * 当前可见高度
     */
    private int visibleHeight;

    /**
     * 完整的高度
     */
    private int fullHeight;

    private KeyboardListener listener;

    private View contentView;

    public KeyboardHeightWatcher(Activity activity) {
        ViewGroup contentViewGroup = (ViewGroup) activity.findViewById(android.R.id.content);
        // Needs setContentView to have run, since the watched view is the first child of
        // android.R.id.content. layoutListener is already set here because field initializers run
        // before the constructor body.
        contentView = contentViewGroup.getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            checkVisibleFrame();
        }
    };

    private void checkVisibleFrame() {
        Rect visibleFrame = new Rect();

        contentView.getWindowVisibleDisplayFrame(visibleFrame);

        int height = visibleFrame.height();
        // Zero marks the first measurement, which only records the baseline and reports nothing.
        if (visibleHeight == 0) {
            visibleHeight = height;
            fullHeight = height;
            return;
        }

        // Layouts that leave the visible height unchanged produce no callback, so each show or
        // hide is reported once per height change.
        if (visibleHeight == height) {
            return;
        }

        visibleHeight = height;

        // 键盘已展示
        if (visibleHeight < fullHeight) {
            // For example, a full height of 1920 and a visible height of 1200 report a keyboard
            // height of 720.
            int keyboardHeight = Math.abs(visibleHeight - fullHeight);

            if (listener != null) {
                listener.onKeyboardShown(keyboardHeight);
            }
        } else {
            // A height at or above the baseline becomes the new baseline, so later comparisons use
            // the tallest frame seen.
            fullHeight = visibleHeight;
            if (listener != null) {
                listener.onKeyboardHidden();
            }
        }
    }

    public void setListener(KeyboardListener listener) {
        this.listener = listener;
    }

    public void release() {
        if (contentView != null && layoutListener != null) {
            // removeGlobalOnLayoutListener is the pre-API-16 name; removeOnGlobalLayoutListener
            // exists only from API 16.
            if (Build.VERSION.SDK_INT < 16) {
                contentView.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
            } else {
                contentView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            }
        }
        if (listener != null) {
            listener = null;
        }
    }

    public interface KeyboardListener {
        void onKeyboardShown(int height);

        void onKeyboardHidden();
    }
}
