/*
 * Returns the shared LoanServiceImpl from SingletonFactory, typed as LoanService, so callers see
 * only the password and verification contract.
 */
package com.alteren.app.logic.loan.api;

import com.alteren.app.logic.loan.api.contract.LoanService;
import com.alteren.app.logic.loan.api.impl.LoanServiceImpl;
import com.nortazo.app.singletonfactory.SingletonFactory;

/**
 * 功能：借款交易服务定位器<br/>
 */
public class LoanServiceLocator {
	
	public static LoanService getService(){
		return SingletonFactory.getInstance(LoanServiceImpl.class);
	}
}
