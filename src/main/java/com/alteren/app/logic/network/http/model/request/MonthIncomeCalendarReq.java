package com.alteren.app.logic.network.http.model.request;

/**
 * 按年月查询回款日历的请求包，month如"2018-05"
 */
public class MonthIncomeCalendarReq extends BaseReq {
	private static final long serialVersionUID = 1L;

	private String month = null;

	public String getMonth() {
		return month;
	}

	public void setMonth(String month) {
		this.month = month;
	}
}
