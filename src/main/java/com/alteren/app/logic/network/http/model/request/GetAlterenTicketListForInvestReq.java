/*
 * One-field request carrying an investment term.
 */
package com.alteren.app.logic.network.http.model.request;

/**
 * 投资时可用的券列表请求
 */
public class GetAlterenTicketListForInvestReq extends BaseReq {
	/**
	 * Has no initializer, so it is 0 until set.
	 */
	private int investTerm;//投资期限

	public int getInvestTerm() {
		return investTerm;
	}

	public void setInvestTerm(int investTerm) {
		this.investTerm = investTerm;
	}
}
