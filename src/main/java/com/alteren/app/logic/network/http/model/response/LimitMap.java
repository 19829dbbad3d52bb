/*
 * Carries one limit amount as text. It is null until set, and any numeric use needs parsing by the
 * caller.
 */
package com.alteren.app.logic.network.http.model.response;

public class LimitMap extends BaseRsp {

	private static final long serialVersionUID = -6576529523712996848L;

	/**
	 * Is kept as a String, so the limit is not checked as a number here.
	 */
	private String limitAmount = null;// 最高限价

	public String getLimitAmount() {
		return limitAmount;
	}
	public void setLimitAmount(String limitAmount) {
		this.limitAmount = limitAmount;
	}
	
}
