package com.nortazo.app.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting and parsing. The default pattern is yyyy-MM-dd HH:mm:ss.
 */
public class DateUtil {

	private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

	/**
	 * Returns null when text is null or does not match pattern.
	 */
	public static Date getDateByParse(String text, String pattern) {
		if (text == null) {
			return null;
		}
		try {
			return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
		} catch (ParseException e) {
			return null;
		}
	}

	public static Date getDefaultDateByParse(String text) {
		return getDateByParse(text, DEFAULT_PATTERN);
	}

	public static String getDateToString(Date date, String pattern) {
		return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
	}

	public static String getDateString(Date date) {
		return getDateToString(date, DEFAULT_PATTERN);
	}

	public static String getThisDateToString(String pattern) {
		return getDateToString(new Date(), pattern);
	}

	public static String getSystemDateTimeString() {
		return getDateString(new Date());
	}

	/**
	 * The date the given number of days after date (before it when days is negative).
	 */
	public static Date getRelativeDate(Date date, int days) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		c.add(Calendar.DAY_OF_MONTH, days);
		return c.getTime();
	}
}
