package com.alteren.app.logic.network.http.model.request;

/**
 * 查询用户账户信息
 */
public class QueryAccountInfoReq extends BaseReq{
	
    /** serialVersionUID */
    private static final long serialVersionUID = 4337130893332529011L;

}
