package com.alteren.app.logic.fund.service.api;

import android.content.Context;

import com.alteren.app.logic.fund.service.impl.FundServiceCallback;

/**
 * Fund queries. Results arrive on the FundServiceCallback, never as return values.
 */
public interface FundService {

	void fetchFunds(Context context, FundServiceCallback callback);
	
	
	void fetchFundsByCode(Context context, String code, FundServiceCallback callback);

	void fetchFundsByRange(Context context, String code, String start, String end,
			int dir, FundServiceCallback callback);


}
