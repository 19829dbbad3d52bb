/*
 * Hands out the deposit API as the DepositServiceImpl instance obtained from SingletonFactory,
 * typed as DepositApi.
 */
package com.alteren.app.logic.deposit;

import com.alteren.app.logic.deposit.api.DepositApi;
import com.alteren.app.logic.deposit.listener.DepositServiceImpl;
import com.nortazo.app.singletonfactory.SingletonFactory;

public class DepositProvider {

	public static DepositApi getDepositApi() {
		return SingletonFactory.getInstance(DepositServiceImpl.class);
	}

}
