/*
 * Response type that adds no fields beyond those inherited from BaseRsp.
 */
package com.alteren.app.logic.network.http.model.response;

/**
 * 充值、体现记录
 */
public class RechargeEncashRecordRsp extends BaseRsp{
	private static final long serialVersionUID = -7674526875858973486L;
	
}
