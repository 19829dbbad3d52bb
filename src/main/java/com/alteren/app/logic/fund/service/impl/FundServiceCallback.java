/*
 * Base for transfer results: empty hooks over RequestErrorHandler, so subclasses override only the
 * completion, username or allowed-flag events they use.
 */
package com.alteren.app.logic.fund.service.impl;

import com.alteren.app.logic.common.RequestErrorHandler;

public abstract class FundServiceCallback extends RequestErrorHandler {
	
	public void onComplete() {

	}
	
	public void onAccountUsername(String username) {
		
	}
	
	public void onTransferAllowed(boolean allowed) {
		
	}
}
