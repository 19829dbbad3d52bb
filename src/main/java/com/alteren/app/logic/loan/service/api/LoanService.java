/*
 * Declares the point and coin operations a loan service must offer: exchanges of points for
 * tickets or coin, paged point records and ticket lists, account and point base info, and doSign.
 * Every method is void and reports through a DataListener.
 */
package com.alteren.app.logic.loan.service.api;

import android.content.Context;

import com.alteren.app.logic.callback.DataListener;

public interface LoanService {

	void exchangePointToTicket(Context context, String ticketTypeId,
			int faceValue, int pointNum, DataListener callback);

	void exchangeToAlterenCoin(Context context, String validCode,
			String dealPwd, int usedScore, int changeCoin, String mobile,
			DataListener callback);

	void getAlterenPointRecord(Context context, int timeLimit,
			int pageNumber, int pageSize, DataListener callback);

	/**
	 * Unlike exchangeToAlterenCoin, the score and point amounts here are long, and an accountNo is
	 * passed along with mobile.
	 */
	void exchageAlterenPoint(Context context, String validCode,
			String dealPwd, long usedScore, long changePoints, String accountNo,
			String mobile, DataListener callback);

	void requestAccountInfo(Context context, DataListener callback);

	void requestPointBaseInfo(Context context, DataListener callback);

	/**
	 * The argument order here is pageNum then pageSize, as in getAlterenPointRecord.
	 */
	void getPointExchangeTicketList(Context context, int pageNum,
			int pageSize, DataListener callback);

	void doSign(Context context, DataListener dataListener);

}
