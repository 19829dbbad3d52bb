/*
 * Holds one income record: two text fields and a double amount, each stored and returned
 * unchanged.
 */
package com.alteren.app.logic.network.http.model.vo;

import java.io.Serializable;

public class YearIncomeItem implements Serializable {
	/* serialVersionUID */
	private static final long serialVersionUID = 1L;
	/** 订单ID */
	private String sessionId = null;
	/** 时期 */
	private String dateAccounts = null;
	/** 收款金额 */
	private double amountReceivable = 0D;

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getDateAccounts() {
		return dateAccounts;
	}

	public void setDateAccounts(String dateAccounts) {
		this.dateAccounts = dateAccounts;
	}

	public double getAmountReceivable() {
		// The amount defaults to 0.0, so an unset record reads as a zero receipt.
		return amountReceivable;
	}

	public void setAmountReceivable(double amountReceivable) {
		this.amountReceivable = amountReceivable;
	}

}
