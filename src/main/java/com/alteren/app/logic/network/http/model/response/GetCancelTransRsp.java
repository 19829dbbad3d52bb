/*
 * Adds no fields to BaseRsp beyond its serialization id.
 */
package com.alteren.app.logic.network.http.model.response;

public class GetCancelTransRsp extends BaseRsp {
	private static final long serialVersionUID = 1L;
	
	/**
	 * 该接口不返回字段，只要请求不为空，就认为撤单成功
	 */
}
