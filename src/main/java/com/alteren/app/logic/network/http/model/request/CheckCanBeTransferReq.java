/*
 * Adds no fields; the explicit constructor only calls super().
 */
package com.alteren.app.logic.network.http.model.request;

/**
 * 检查能否转让请求
 */
public class CheckCanBeTransferReq extends BaseReq {
	private static final long serialVersionUID = -2697982349368861796L;
	
	public CheckCanBeTransferReq(){
		super();
	}
}
