/*
 * Estimates a product's total return from its value date to maturity. calculateInterest gets the
 * maturity from DateUtil, and collectPeriods splits that span into monthly or quarterly periods.
 * periodAmount then prices each period by product type, and the amounts, each rounded to cents,
 * are summed. collectPeriods fills the map from period start to period end and the ordered list of
 * starts together, and the loop reads them as a pair.
 */
package com.alteren.app.logic.util;

import com.nortazo.app.utils.DateUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EarningsCalculator {
	public static double calculateInterest(int prdType, double targetAmt,
			int prdExpire, float rate, Date valueDate) {
		// A zero or negative rate skips period building altogether and yields 0.
		if (rate <= 0)
			return 0;

		Map<Date, Date> allPeriodsMap = new HashMap<Date, Date>();
		List<Date> periodList = new ArrayList<Date>();

		Date expireDate = DateUtil.getRelativeDate(valueDate, prdExpire);

		collectPeriods(valueDate, expireDate, allPeriodsMap, periodList,
				prdType);

		double alreadyEarningsDb = 0d;
		// i counts from 1 because the type 5 formula uses it as the installment number, and the
		// last index marks the final period.
		for (int i = 1; i <= periodList.size(); i++) {
			Date periodDate = periodList.get(i - 1);
			Date periodExpireDate = allPeriodsMap.get(periodDate);
			int profitDays = daysBetween(periodDate, periodExpireDate);

			BigDecimal profitAmount = periodAmount(prdType, targetAmt,
					prdExpire, rate, profitDays, i, periodList.size(),
					i == periodList.size());
			alreadyEarningsDb += profitAmount.doubleValue();
		}
		return alreadyEarningsDb;
	}

	/**
	 * 按计息周期拆分起息日到到期日的时间段
	 */
	private static void collectPeriods(Date valueDate, Date expireDate,
			Map<Date, Date> allPeriodsMap, List<Date> periodList, int prdType) {

		// Each call adds one period and recurses from its end, so the list stays in date order.
		// Type 4 steps three months and the others one month. Type 1 always gets a single period
		// for the whole span. The last period is cut short at expireDate: from Jan 15 to a Mar 1
		// maturity, monthly, gives Jan 15 to Feb 15, then Feb 15 to Mar 1.
		Calendar c = Calendar.getInstance();
		c.setTime(valueDate);
		// 第四类产品按季计息
		int month = prdType == 4 ? 3 : 1;
		c.add(Calendar.MONTH, month);
		Date _expireDate = c.getTime();
		if (_expireDate.getTime() >= expireDate.getTime() || prdType == 1) {
			// 到达结束时间,退出
			allPeriodsMap.put(valueDate, expireDate);
			periodList.add(valueDate);
		} else {
			allPeriodsMap.put(valueDate, _expireDate);
			periodList.add(valueDate);
			collectPeriods(_expireDate, expireDate, allPeriodsMap, periodList,
					prdType);
		}
	}

	private static int daysBetween(Date valueDate, Date expireDate) {
		long endTime = expireDate.getTime();
		long startTime = valueDate.getTime();
		// 86,400,000 milliseconds per day still fits in an int.
		long dayTime = 1000 * 3600 * 24;
		// The division truncates to whole days, so a 36-hour span counts as 1 day.
		int daysOfValue = (int) ((endTime - startTime) / dayTime);
		return daysOfValue;
	}

	/**
	 * 计算利息
	 * 
	 * @param prdType
	 *            产品类型
	 * @param reprodBal
	 *            出借金额
	 * @param prdExpire
	 *            产品期限
	 * @param rate
	 *            利率
	 * @param days
	 *            周期天数
	 */

	private static BigDecimal periodAmount(int prdType, double reprodBal,
			double prdExpire, double rate, int days, double i,
			int totalPeriods, boolean lastPeriod) {

		double value = 0d;

		// Types 2 and 4 use the period's days over a 360-day year: 10000 at 0.06 for 30 days gives
		// 30 * 0.06 / 360 = 0.005, or 50.00. Type 1 uses prdExpire instead of days, type 3 charges
		// one month of the rate per period, and any other type gives 0.
		switch (prdType) {
		case 1:
			BigDecimal bigNum = BigDecimal.valueOf(prdExpire * rate / 360);
			value = bigNum.doubleValue() * reprodBal;
			break;
		case 2:
			bigNum = BigDecimal.valueOf(days * rate / 360);
			value = bigNum.doubleValue() * reprodBal;
			break;
		case 3:
			bigNum = BigDecimal.valueOf(rate / 12);
			value = bigNum.doubleValue() * reprodBal;
			break;
		case 4:
			bigNum = BigDecimal.valueOf(days * rate / 360);
			value = bigNum.doubleValue() * reprodBal;
			break;
		// This is the equal-installment payment r(1+r)^n/((1+r)^n-1)*B minus the principal share
		// of installment i, which leaves that installment's interest. For B = 1200, rate 0.12 and
		// n = 12: r = 0.01, the payment is 106.62, and for i = 1 the principal share is 94.62,
		// leaving 12.00.
		case 5:
			double r1 = rate / 12;
			value = BigDecimal.valueOf(r1 * Math.pow(1 + r1, totalPeriods)
					/ (Math.pow(1 + r1, totalPeriods) - 1)).doubleValue()
					* reprodBal;
			double temp = BigDecimal
					.valueOf(r1 * reprodBal * Math.pow(1 + r1, i - 1)
							/ (Math.pow(1 + r1, totalPeriods) - 1)).doubleValue();
			value = BigDecimal.valueOf(value).doubleValue() - temp;
			break;
		}

		// Each period is rounded half up to cents before the caller adds it to the sum.
		return BigDecimal.valueOf(value).setScale(2, BigDecimal.ROUND_HALF_UP);
	}

}
