/*
 * Response to a withdrawal, adding no fields beyond those inherited from BaseRsp.
 */
package com.alteren.app.logic.network.http.model.response;

/**
 * 提现后响应数据
 */
public class WithdrawRsp extends BaseRsp{
	private static final long serialVersionUID = 8116510165989267870L;


}
