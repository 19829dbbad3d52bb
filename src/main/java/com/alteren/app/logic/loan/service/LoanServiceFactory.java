/*
 * Hands out the LoanService used by callers, backed by the CallbackDispatcher instance that
 * SingletonFactory returns.
 */
package com.alteren.app.logic.loan.service;

import com.alteren.app.logic.loan.service.api.LoanService;
import com.alteren.app.logic.callback.CallbackDispatcher;
import com.nortazo.app.singletonfactory.SingletonFactory;

public class LoanServiceFactory {

	public static LoanService getService() {
		return SingletonFactory.getInstance(CallbackDispatcher.class);
	}

}
