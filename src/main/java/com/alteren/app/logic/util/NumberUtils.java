/*
 * Turns loosely typed values (whatever toString gives) into int, float or double. Null, blank or
 * unparsable input returns the caller's default instead of throwing. The double parser is also
 * exposed under alias names, and two format helpers forward to MoneyFormatter's grouped formatter.
 */
package com.alteren.app.logic.util;

public class NumberUtils {

	public static int parseInt(Object value, int defaultVal) {
		// Only this blank check trims. Integer.valueOf sees the raw text, so " 5" fails there and
		// the Double fallback, which accepts surrounding spaces, returns 5.
		if (value != null && !"".equals(value.toString().trim())) {
			try {
				int result = Integer.valueOf(value.toString());
				defaultVal = result;
			} catch (Exception e) {
				try {
					// Decimal text is truncated toward zero, so "3.9" gives 3 and "-3.9" gives -3.
					// Text that is not a number at all leaves the default.
					defaultVal = Double.valueOf(value.toString()).intValue();
				} catch (Exception e0) {
				}
			}

		}
		return defaultVal;
	}

	/**
	 * 将String转换成float类型，若存在","则先将","去除再转换
	 */
	public static float parseFloat(Object value, float defaultVal) {
		if (value != null && !"".equals(value.toString().trim())) {
			try {
				// All commas are stripped first, so "1,234.5" parses as 1234.5. Any other text
				// that is not a number leaves the default.
				float result = Float.valueOf(value.toString().replace(",", ""));
				defaultVal = result;
			} catch (Exception e) {
				try {
					defaultVal = Double.valueOf(value.toString().replace(",", "")).floatValue();
				} catch (Exception e0) {
				}
			}

		}
		return defaultVal;
	}
	
	/**
	 * 将String转换成double类型，若存在","则先将","去除再转换
	 */
	public static double parseDouble(Object value, double defaultVal) {
		if (value != null && !"".equals(value.toString().trim())) {
			try {
				double result = Double.valueOf(value.toString().replace(",", ""));
				defaultVal = result;
			} catch (Exception e) {
				try {
					defaultVal = Double.valueOf(value.toString().replace(",", ""));
				} catch (Exception e0) {
				}
			}

		}
		return defaultVal;
	}

	// The names the screens call these by.
	public static double parseDoubleOrDefault(Object value, double defaultVal) { return parseDouble(value, defaultVal); }

	public static double parseOrDefault(Object value, double defaultVal) { return parseDouble(value, defaultVal); }

	public static double toDouble(Object value, double defaultVal) { return parseDouble(value, defaultVal); }

	public static double valueOrDefault(Object value, double defaultVal) { return parseDouble(value, defaultVal); }

	public static float parseFloatOrDefault(Object value, float defaultVal) { return parseFloat(value, defaultVal); }

	/** 千分位分隔，固定保留scale位小数 */
	public static String formatNumber(double num, int scale) { return MoneyFormatter.formatGroupedScale(num, scale); }

	public static String format(double num, int scale) { return MoneyFormatter.formatGroupedScale(num, scale); }
}
