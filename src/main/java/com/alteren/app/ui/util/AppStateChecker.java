/*
 * Treats the app as ready only when the context is non-null, its application context is a
 * BaseApplication, and ActivityStack counts at least one activity.
 */
package com.alteren.app.ui.util;

import android.content.Context;

import com.alteren.app.logic.common.BaseApplication;
import com.alteren.app.module.common.util.ActivityStack;

/**
 * @ClassName: AppStateChecker
 * @Description: 验证 APP 是否已经正常初始化完成
 */

public class AppStateChecker {

    public static boolean isReady(Context context) {
        return context != null && context.getApplicationContext() instanceof BaseApplication
                && ActivityStack.getActivityCount() > 0;
    }
}
