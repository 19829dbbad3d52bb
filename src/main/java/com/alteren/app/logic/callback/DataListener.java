/*
 * Supplies empty callback hooks for the PointService requests made through CallbackDispatcher. It
 * extends RequestErrorHandler, so a caller overrides only what it needs.
 */
package com.alteren.app.logic.callback;

import com.alteren.app.logic.common.RequestErrorHandler;
import com.alteren.app.logic.model.AccountInfo;
import com.alteren.app.logic.model.CouponType;
import com.alteren.app.logic.model.NoticeItem;
import com.alteren.app.logic.model.PointsInfo;
import com.alteren.app.logic.model.VoucherQuota;

import java.util.List;

public abstract class DataListener extends RequestErrorHandler {
	/**
	 * totalPage comes before pageNum and both are ints, so an override must read them by position.
	 */
	public void onExchangeTicketListLoaded(List<CouponType> data, int totalPage, int pageNum) {
		
	}
	public void onCoinExchangeLoaded(String surplus, double coinAvailable) {
		
	}
	public void onPointInfoLoaded(VoucherQuota voucherQuota) {
		
	}
	public void onPointRecordLoaded(int count, List<NoticeItem> data) {
		
	}
	public void onAccountInfoLoaded(AccountInfo data) {
		
	}
	public void onSignResultLoaded(PointsInfo data) {
		
	}
	public void onComplete() {
		
	}
}
