/*
 * Turns doubles into display text in three styles: trailing zeros trimmed, fixed decimals, and
 * comma-grouped fixed decimals. It also adds, subtracts, multiplies, divides and rounds in decimal
 * by building BigDecimal values from Double.toString text. The one-line methods at the end only
 * forward to these, so changing a core method changes every alias bound to it. DecimalFormat
 * rounds half-even by default, while round and round2 round half-up.
 */
package com.alteren.app.logic.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 金额计算、格式转换工具。
 */
public class MoneyFormatter {

	/**
	 * 保留两位小数点，无小数点的数不显示小数
	 */
	public static String format2(double num) {
		return formatTrimmed(num, 2);
	}
	
	/**
	 * 保留scale位小数点，无小数点的数不显示小数
	 * @param num
	 *            传入要转换的金额
	 * @param scale
	 *            保留小数点后几位
	 * @return 格式化后的字符串
	 */
	public static String formatTrimmed(double num, int scale) {
		// With the optional "#" digits, 1.50 formats as "1.5" and 2.0 as "2". The leading "0"
		// keeps 0.5 as "0.5", and scale 0 adds no decimal point.
		String formatStr = scale > 0 ? "0." : "0";
		for(int i=0;i<scale;i++){
			formatStr += "#";
		}
		// With scale 2 the pattern is "0.##", so 3.14159 formats as "3.14".
		DecimalFormat df = new DecimalFormat(formatStr);
		String result = df.format(num);
		// Any text containing a decimal point is returned as formatted.
		if(result.indexOf(".")>=0){
			for(int i=result.indexOf(".");i<result.length();i++){
				if(result.charAt(i)!='\0')
				return result;
			}
		}
		// A result of "-0" is replaced by the integer part of num, "0".
		if (!"-0".equals(result)) {
			return result;
		}
		result = String.valueOf((int)num);
		return result;
	}

	/**
	 * 保留两位小数点
	 */
	public static String formatFixed(double num) {
		return formatFixedScale(num, 2);
	}
	
	/**
	 * 固定保留scale位小数点
	 */
	public static String formatFixedScale(double num, int scale) {
		// As in formatGroupedScale, scale 0 adds no decimal point.
		String formatStr = scale > 0 ? "#." : "#";
		for(int i=0; i < scale; i++){
			formatStr += "0";
		}		
		// The "#.00" pattern requires no integer digit, so 0.5 formats as ".50" and -0.5 as
		// "-.50". The two checks below restore the zero, giving "0.50" and "-0.50".
		DecimalFormat format = new DecimalFormat(formatStr);
		String result = format.format(num);
		if (result.charAt(0) == '.') {
			result = "0" + result;
		} 
		if (result.indexOf("-.") == 0) {
			result = result.replace("-.", "-0.");
		}
		return result;
	}
	
	public static String formatGrouped(double num) {
		return formatGroupedScale(num, 2);
	}
	
	/**
	 * 千分位分隔，固定保留scale位小数点
	 */
	public static String formatGroupedScale(double num, int scale) {
		String formatStr = "###,###";
		if (scale > 0) formatStr += ".";
		for(int i=0;i<scale;i++){
			formatStr += "0";
		}		
		// For example 1234567.891 gives "1,234,567.89", and 0.5 gives ".50" before the zero fix
		// below.
		DecimalFormat format = new DecimalFormat(formatStr);
		String result = format.format(num);
		if (result.charAt(0) == '.') {
			result = "0" + result;
		} 
		if (result.indexOf("-.") == 0) {
			result = result.replace("-.", "-0.");
		}
		return result;
	}
	
	/**
	 * 精确加法
	 */
	public static double exactAdd(double d1,double d2){
		// Going through Double.toString keeps the short decimal form, so 0.1 + 0.2 gives 0.3
		// rather than 0.30000000000000004.
		BigDecimal b1 = new BigDecimal(Double.toString(d1));
		BigDecimal b2 = new BigDecimal(Double.toString(d2));
		return b1.add(b2).doubleValue();
	}
	
	/**
	 * 精确减法
	 */
	public static double exactSubtract(double d1,double d2){
		BigDecimal b1 = new BigDecimal(Double.toString(d1));
		BigDecimal b2 = new BigDecimal(Double.toString(d2));
		return b1.subtract(b2).doubleValue();
	}
	
	/**
	 * 精确乘法
	 */
	public static double exactMultiply(double d1,double d2){
		BigDecimal b1 = new BigDecimal(Double.toString(d1));
		BigDecimal b2 = new BigDecimal(Double.toString(d2));
		return b1.multiply(b2).doubleValue();
	}
	
	/**
	 * 精确除法，保留20位小数
	 */
	public static double exactDivide(double d1,double d2){
		BigDecimal b1 = new BigDecimal(Double.toString(d1));
		BigDecimal b2 = new BigDecimal(Double.toString(d2));
		// Twenty places with half-even rounding keep quotients that never end, such as 1/3, from
		// throwing. A zero divisor still throws ArithmeticException.
		return b1.divide(b2,20,BigDecimal.ROUND_HALF_EVEN).doubleValue();
	}
	/**
	 * 四舍五入保留两位小数
	 */
	public static double round2(double d2){
		return round(d2, 2);
	}
	
	/**
	 * 四舍五入的保留精度计算
	 * @param d2 要处理的数
	 * @param scale 保留小数位数
	 */
	public static double round(double d2,int scale){
		BigDecimal b2 = new BigDecimal(Double.toString(d2));
		// Rounding works on the decimal text, so 2.675 becomes 2.68.
		return b2.setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
	}
	
	/**
	 * 转换成两位小数，向下取整
	 */
	public static double floorToCents(double c) {
		// The exact multiply keeps 1.15 at 115 cents, where plain 1.15 * 100 is
		// 114.99999999999999. Math.floor then rounds toward negative infinity: 1.999 gives 1.99
		// and -1.234 gives -1.24.
		return (int) Math.floor(exactMultiply(c, 100)) / 100.0;
	}

	// The names the screens call these formats and sums by.

	/** 保留两位小数（去掉末尾的0） */
	public static String format(double num) { return format2(num); }

	public static String format(double num, int scale) { return formatTrimmed(num, scale); }

	public static String formatNumber(double num) { return format2(num); }

	public static String formatNumber(double num, int scale) { return formatTrimmed(num, scale); }

	public static String formatMinAmount(double num) { return format2(num); }

	/** 固定两位小数，无千分位，可再解析为数字 */
	public static String formatAmount(double num) { return formatFixed(num); }

	/**
	 * With scale 0 this gives whole numbers with no decimal point, for example 12.6 becomes "13".
	 */
	public static String formatAmount(double num, int scale) { return formatFixedScale(num, scale); }

	public static String formatEarnings(double num) { return formatFixed(num); }

	public static String formatTwoDecimals(double num) { return formatFixed(num); }

	public static String toPlainAmount(double num) { return formatFixed(num); }

	public static String formatRate(double num) { return formatFixed(num); }

	/** 千分位分隔的金额 */
	public static String formatMoney(double num) { return formatGrouped(num); }

	public static String formatMoney(double num, int scale) { return formatGroupedScale(num, scale); }

	public static String formatThousands(double num) { return formatGrouped(num); }

	public static String formatThousandsWithScale(double num, int scale) { return formatGroupedScale(num, scale); }

	public static String toDisplayAmount(double num) { return formatGrouped(num); }

	/**
	 * The one-argument overload groups with commas, unlike the two-argument overload below.
	 */
	public static String formatDecimal(double num) { return formatGrouped(num); }

	/** 不分千位，RepaymentPlanActivity把结果当数字解析 */
	public static String formatDecimal(double num, int scale) { return formatFixedScale(num, scale); }

	public static String formatWithScale(double num, int scale) { return formatGroupedScale(num, scale); }

	public static String formatAmountWithScale(double num, int scale) { return formatGroupedScale(num, scale); }

	public static double add(double d1, double d2) { return exactAdd(d1, d2); }

	public static double subtract(double d1, double d2) { return exactSubtract(d1, d2); }

	public static double multiply(double d1, double d2) { return exactMultiply(d1, d2); }

	/**
	 * scale multiplies its two arguments exactly, the same as multiply.
	 */
	public static double scale(double d1, double d2) { return exactMultiply(d1, d2); }

	/** 四舍五入保留两位小数 */
	public static double round(double d) { return round2(d); }

	public static double roundRate(double d) { return round2(d); }

	public static double roundValue(double d) { return round2(d); }

	public static double roundCurrentRate(double d) { return round2(d); }

	/**
	 * Despite the name, this rounds an existing double to two places half up; it parses nothing.
	 */
	public static double parseDouble(double d) { return round2(d); }

	public static double toAmount(double d) { return round2(d); }

	/** 小数转为百分数值，如0.0525得5.25 */
	public static double toPercentValue(double d) { return round2(exactMultiply(d, 100)); }
	
}
