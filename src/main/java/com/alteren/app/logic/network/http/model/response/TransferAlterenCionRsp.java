/*
 * Response type for a coin transfer, with no fields of its own beyond those inherited from
 * BaseRsp.
 */
package com.alteren.app.logic.network.http.model.response;

/**
 * 格式通账户划转金币 数据
 */
public class TransferAlterenCionRsp extends BaseRsp {

	private static final long serialVersionUID = -3978984472772484153L;

}
