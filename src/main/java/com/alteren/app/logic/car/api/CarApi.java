/*
 * Declares car-section requests for paged activity, news and message lists, share info and message
 * state. Results come back through CarCallback.
 */
package com.alteren.app.logic.car.api;

import android.content.Context;

import com.alteren.app.logic.car.impl.CarCallback;

/**
 * 汽车相关方法接口
 */
public interface CarApi {
	
	void requestActivityCenterPage(Context context, int curPage, int pageSize, CarCallback callback);
	
	void requestNewsPage(Context context, int curPage, int pageSize, CarCallback callback);
	
	void requestMessageCenterPage(Context context, int curPage, int pageSize, CarCallback callback);
	
	void getShareInfo(Context context, String shareNote, CarCallback callback);
	
	/**
	 * Several message types can be checked in one request.
	 */
	void checkUnreadMsg(Context context, int[] types, CarCallback callback);
	
	/**
	 * Takes no callback, so the caller gets no result or error from this call.
	 */
	void markMsgState(Context context, int type, int state);
}
