/*
 * Declares one no-argument, no-result execute method for action objects.
 */
package com.alteren.app.logic.deposit.api;

public interface DepositAction {

	void execute();

}
