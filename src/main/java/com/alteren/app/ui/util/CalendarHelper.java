package com.alteren.app.ui.util;

import java.util.Calendar;

public class CalendarHelper {

	private int daysCount = 0;
	private int weekdayOffset = 0;

	/**
	 * 公元年的判断： 能被4整除并且不能被100整除的为闰年
	 * (如2004年是闰年,1900年不是闰年,24×365+6=8766天,若为闰年还要多1天) 如果year能被400整除，也是闰年。
	 * 如2000年是闰年，1900年不是闰年
	 * 
	 * @param nYear
	 * @return
	 */
	public boolean isLeapYear(int nYear) {

		return ((nYear % 100 == 0) && (nYear % 400 == 0))
				|| ((nYear % 100 != 0) && (nYear % 4 == 0));
	}

	/***
	 * 如果为闰年：2月有29天 如果为平年：2月有28天
	 * 
	 * @param isLeapYear
	 * @param month
	 * @return
	 */
	public int getDaysInMonth(boolean isLeapYear, int month) {

		// month is 1 to 12. Any other value leaves daysCount unchanged, so the previous call's
		// result, or 0 on a new instance, is returned.
		switch (month) {
		case 1: // 1月
		case 3: // 3月
		case 5: // 5月
		case 7: // 7月
		case 8: // 8月
		case 10: // 10月
		case 12: // 12月
			daysCount = 31;
			break;
		case 2: // 2月
			if (isLeapYear) {
				daysCount = 29;
			} else {
				daysCount = 28;
			}
			break;
		case 4: // 4月
		case 6: // 6月
		case 9: // 9月
		case 11: // 11月
			daysCount = 30;
			break;
		}
		return daysCount;

	}

	/***
	 * 计算当月第一天是星期几 0-星期日,1-星期一,2-星期二,3-星期三,4-星期四,5-星期五,6-星期六
	 * 
	 * @param absoluteYear
	 * @param month
	 * @return
	 */
	public int getFirstWeekday(int absoluteYear, int month) {

		Calendar cal = Calendar.getInstance();
		// Calendar months are 0-based, hence month - 1.
		cal.set(absoluteYear, month - 1, 1); // 设置当前日期为某年某月的第一天

		// 1-星期日,2-星期一,3-星期二,4-星期三,5-星期四,6-星期五,7-星期六
		weekdayOffset = cal.get(Calendar.DAY_OF_WEEK) - 1;

		return weekdayOffset;
	}

}
