/*
 * Implements FundService by passing each call to the TransferService instance fetched from
 * SingletonFactory at call time, with the arguments in the same order and the callback unchanged.
 * Nothing is returned or stored. This is the fund.service.impl class that FundServiceFactory
 * exposes, and it shares its simple name with the network http api FundServiceImpl used by
 * FundRequestProxy.
 */
package com.alteren.app.logic.fund.service.impl;

import android.content.Context;

import com.alteren.app.logic.network.http.api.TransferService;
import com.alteren.app.logic.fund.service.api.FundService;
import com.nortazo.app.singletonfactory.SingletonFactory;

public class FundServiceImpl implements FundService {

	@Override
	public void checkAlterenCoinTransfer(Context context,
			FundServiceCallback callback) {
		SingletonFactory.getInstance(TransferService.class).checkAlterenCoinTransfer(context, callback);
	}
	

	@Override
	public void checkAlterenCoinTransferAccount(Context context,
			String mobileNo, FundServiceCallback callback) {
		SingletonFactory.getInstance(TransferService.class).checkAlterenCoinTransferAccount(context, mobileNo, callback);
	}


	@Override
	public void transferAlterenCoin(Context context, String mobileNo,
			String validCode, String dealPwd, int amount, FundServiceCallback callback) {
		// validCode, dealPwd and amount are passed through as given. No check happens
		// here.
		SingletonFactory.getInstance(TransferService.class).transferAlterenCoin(context, mobileNo, validCode, dealPwd, amount, callback);
	}

}
