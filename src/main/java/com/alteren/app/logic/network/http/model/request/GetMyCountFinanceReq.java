/*
 * Adds no fields; the constructor only calls super().
 */
package com.alteren.app.logic.network.http.model.request;

public class GetMyCountFinanceReq extends BaseReq {
	private static final long serialVersionUID = 5150041126677356311L;

	public GetMyCountFinanceReq(){
		super();
	}
}
