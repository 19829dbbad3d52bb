package com.alteren.app.logic.network.http.model.request;

/**
 * 查询积分体系基础信息
 */
public class QueryPointBaseInfoReq extends BaseReq{
	
    /** serialVersionUID */
    private static final long serialVersionUID = -4308502784511409494L;


}
