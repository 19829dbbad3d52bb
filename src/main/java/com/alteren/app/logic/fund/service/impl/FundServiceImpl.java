package com.alteren.app.logic.fund.service.impl;

import android.content.Context;

import com.alteren.app.logic.network.http.api.TransferService;
import com.alteren.app.logic.fund.service.api.FundService;
import com.nortazo.app.singletonfactory.SingletonFactory;

/**
 * Forwards each FundService call to the TransferService instance from SingletonFactory, with
 * arguments unchanged.
 */
public class FundServiceImpl implements FundService {

	@Override
	public void fetchFunds(Context context,
			FundServiceCallback callback) {
		SingletonFactory.getInstance(TransferService.class).requestInit(context, callback);
	}
	

	@Override
	public void fetchFundsByCode(Context context,
			String code, FundServiceCallback callback) {
		SingletonFactory.getInstance(TransferService.class).requestByKey(context, code, callback);
	}


	@Override
	public void fetchFundsByRange(Context context, String code,
			String start, String end, int dir, FundServiceCallback callback) {
		// start, end and dir are passed through as given. No range or direction check happens
		// here.
		SingletonFactory.getInstance(TransferService.class).requestByKeys(context, code, start, end, dir, callback);
	}

}
