/*
 * Hands callers the FundService interface, backed by the fund.service.impl FundServiceImpl
 * instance that SingletonFactory returns.
 */
package com.alteren.app.logic.fund.service;

import com.alteren.app.logic.fund.service.api.FundService;
import com.alteren.app.logic.fund.service.impl.FundServiceImpl;
import com.nortazo.app.singletonfactory.SingletonFactory;

public class FundServiceFactory {

	public static FundService getService() {
		return SingletonFactory.getInstance(FundServiceImpl.class);
	}

}
