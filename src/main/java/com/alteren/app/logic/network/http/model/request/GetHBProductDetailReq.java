/*
 * Single-field request carrying a product code string, null until set.
 */
package com.alteren.app.logic.network.http.model.request;

public class GetHBProductDetailReq extends BaseReq {
	private static final long serialVersionUID = -2140065445551497267L;
	private String gqdm = null;

	public String getGqdm() {
		return gqdm;
	}

	public void setGqdm(String gqdm) {
		this.gqdm = gqdm;
	}
}
