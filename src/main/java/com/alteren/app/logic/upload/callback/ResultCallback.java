package com.alteren.app.logic.upload.callback;

import com.alteren.app.logic.common.RequestErrorHandler;
import com.alteren.app.logic.model.CalendarEntry;
import com.alteren.app.logic.model.DayProduct;
import com.alteren.app.logic.model.NextIncomeInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 回款日历的回调。每个结果各有一个空实现，子类只覆盖自己请求的结果。
 */
public abstract class ResultCallback extends RequestErrorHandler {

	/** 12个月内各月的回款金额 */
	public void onCalendarEntriesLoaded(ArrayList<CalendarEntry> entries) {
	}

	/** 某月有回款的日期及提示信息 */
	public void onMonthDueProductsLoaded(List<NextIncomeInfo> entities, String remindInfo) {
	}

	/** 某日到期的产品（分页） */
	public void onDayDueProductsLoaded(ArrayList<DayProduct> entities, int pageIndex, int totalPages) {
	}
}
