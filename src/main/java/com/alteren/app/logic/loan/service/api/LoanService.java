package com.alteren.app.logic.loan.service.api;

import android.content.Context;

import com.alteren.app.logic.callback.DataListener;

/**
 * Loan queries. Results are delivered to the DataListener rather than returned.
 */
public interface LoanService {

	void loadByKey(Context context, String orderId,
			int pageNum, int pageSize, DataListener callback);

	void loadHistory(Context context, String numId,
			String type, int pageNum, int pageSize, String channel,
			DataListener callback);

	void fetchLoans(Context context, int accountType,
			int pageNum, int pageSize, DataListener callback);

	void loadRecords(Context context, String numOfSheet,
			String name, long date, long beginTime, String begin,
			String end, DataListener callback);

	void cancelLoan(Context context, DataListener callback);

	void refreshLoans(Context context, DataListener callback);

	/**
	 * The argument order here is pageSize then pageNum, the reverse of fetchLoans and loadByKey.
	 */
	void fetchLoansByPage(Context context, int pageSize,
			int pageNum, DataListener callback);

	void fetchLoanList(Context context, DataListener dataListener);

}
