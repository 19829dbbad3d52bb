package com.alteren.app.logic.loan.api.impl;

import com.alteren.app.logic.common.RequestErrorHandler;

/**
 * 功能：借款回调处理类（包括业务处理中状态的处理）<br/>
 */
public abstract class LoanCallback extends RequestErrorHandler {

	/**
	 * 设置标志
	 * @param isLoading 业务处理中
	 */
	public void setLoading(boolean isLoading){
		
	}

}
