package com.alteren.app.ui.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 日期工具：解析服务器时间，判断客服工作时间。
 */
public class DateUtils {

    /** 客服电话的服务时段 [9:00, 18:00) */
    private static final int SERVICE_START_HOUR = 9;
    private static final int SERVICE_END_HOUR = 18;

    /** True from 9:00 up to 18:00 device time, when the customer service line is staffed. */
    public static boolean isBusinessHours() {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        return hour >= SERVICE_START_HOUR && hour < SERVICE_END_HOUR;
    }

    /**
     * Milliseconds of a "yyyy-MM-dd HH:mm:ss" time (a bare "yyyy-MM-dd" is read as midnight), or -1
     * when the text is null or cannot be parsed.
     */
    public static long parseDateTime(String time) {
        if (time == null) {
            return -1;
        }
        String pattern = time.trim().length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd";
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(time.trim()).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }
}
