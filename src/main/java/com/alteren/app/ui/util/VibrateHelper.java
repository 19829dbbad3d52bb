/*
 * Vibrates the device for the given number of milliseconds through the system Vibrator service,
 * which requires the VIBRATE permission.
 */
package com.alteren.app.ui.util;

import android.content.Context;
import android.os.Vibrator;

public class VibrateHelper
{

    /**
     * 震动控制
     *
     * @param context Context
     * @param milliseconds 震动时长
     */
    public static void vibrate(Context context, long milliseconds)
    {
        ((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(milliseconds);
    }

}
