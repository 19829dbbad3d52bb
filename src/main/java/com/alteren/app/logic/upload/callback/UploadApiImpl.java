package com.alteren.app.logic.upload.callback;

import android.content.Context;

import com.alteren.app.logic.common.enums.ApiUrls;
import com.alteren.app.logic.model.CalendarEntry;
import com.alteren.app.logic.model.DayProduct;
import com.alteren.app.logic.model.NextIncomeInfo;
import com.alteren.app.logic.network.http.ResponseCallable;
import com.alteren.app.logic.network.http.api.RequestSender;
import com.alteren.app.logic.network.http.model.request.DayProductReq;
import com.alteren.app.logic.network.http.model.request.MonthIncomeCalendarReq;
import com.alteren.app.logic.network.http.model.request.Request;
import com.alteren.app.logic.network.http.model.response.DayProductRsp;
import com.alteren.app.logic.network.http.model.response.MonthIncomeCalendarRsp;
import com.alteren.app.logic.network.http.model.response.Response;
import com.alteren.app.logic.network.http.model.response.YearIncomeCalendarRsp;
import com.alteren.app.logic.network.http.model.vo.MonthIncoItem;
import com.alteren.app.logic.network.http.model.vo.RetInfo;
import com.alteren.app.logic.network.http.model.vo.YearIncomeItem;
import com.alteren.app.logic.upload.api.UploadApi;

import java.util.ArrayList;
import java.util.List;

/**
 * 回款日历：12个月内各月的回款、某月有回款的日期、某日到期的产品
 */
public class UploadApiImpl extends RequestSender implements UploadApi {

	@Override
	public void queryCalendarData(final Context context, final ResultCallback callback) {
		sendRequest(context, ApiUrls.getNext12MonProductListUrl, new Request(context, null),
				new ResponseCallable<Response, YearIncomeCalendarRsp>(YearIncomeCalendarRsp.class) {
					@Override
					public void onFailed(int code, String message) {
						callback.onError(context, code, message);
					}

					@Override
					public void onParsedResponse(RetInfo retInfo, YearIncomeCalendarRsp rsp) {
						ArrayList<CalendarEntry> entries = new ArrayList<CalendarEntry>();
						if (rsp.getList() != null) {
							for (YearIncomeItem item : rsp.getList()) {
								// dateAccounts is a year and month such as "2018-05" or "201805".
								String digits = item.getDateAccounts() == null ? "" : item.getDateAccounts().replaceAll("\\D", "");
								if (digits.length() < 6) {
									continue;
								}
								CalendarEntry entry = new CalendarEntry();
								entry.setYear(Integer.parseInt(digits.substring(0, 4)));
								entry.setMonth(Integer.parseInt(digits.substring(4, 6)));
								entry.setAmount(item.getAmountReceivable());
								entries.add(entry);
							}
						}
						callback.onCalendarEntriesLoaded(entries);
					}
				});
	}

	@Override
	public void getNextIncomeList(final Context context, String month, final ResultCallback callback) {
		MonthIncomeCalendarReq req = new MonthIncomeCalendarReq();
		req.setMonth(month);
		sendRequest(context, ApiUrls.getMonthDueProductUrl, new Request(context, req),
				new ResponseCallable<Response, MonthIncomeCalendarRsp>(MonthIncomeCalendarRsp.class) {
					@Override
					public void onFailed(int code, String message) {
						callback.onError(context, code, message);
					}

					@Override
					public void onParsedResponse(RetInfo retInfo, MonthIncomeCalendarRsp rsp) {
						List<NextIncomeInfo> infos = new ArrayList<NextIncomeInfo>();
						if (rsp.getList() != null) {
							for (MonthIncoItem item : rsp.getList()) {
								NextIncomeInfo info = new NextIncomeInfo();
								info.setNextIncomeDate(item.getNextIncomeDate());
								info.setNextIncome(item.getNextIncome());
								infos.add(info);
							}
						}
						callback.onMonthDueProductsLoaded(infos, rsp.getIncomeDesc());
					}
				});
	}

	@Override
	public void getDayProductsPage(final Context context, String date, int pageIndex, int pageSize, final ResultCallback callback) {
		DayProductReq req = new DayProductReq();
		req.setDay(date);
		req.setPageNum(pageIndex);
		req.setPageSize(pageSize);
		sendRequest(context, ApiUrls.getDayDueProductListUrl, new Request(context, req),
				new ResponseCallable<Response, DayProductRsp>(DayProductRsp.class) {
					@Override
					public void onFailed(int code, String message) {
						callback.onError(context, code, message);
					}

					@Override
					public void onParsedResponse(RetInfo retInfo, DayProductRsp rsp) {
						ArrayList<DayProduct> products = new ArrayList<DayProduct>();
						if (rsp.getList() != null) {
							products.addAll(rsp.getList());
						}
						callback.onDayDueProductsLoaded(products, rsp.getPageNum(), rsp.getTotalPage());
					}
				});
	}
}
