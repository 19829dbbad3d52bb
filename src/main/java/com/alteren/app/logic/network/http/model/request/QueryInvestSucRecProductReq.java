package com.alteren.app.logic.network.http.model.request;

/**
 * 查询投资成功推荐产品请求对象
 */
public class QueryInvestSucRecProductReq extends BaseReq{

	/** serialVersionUID */
	private static final long serialVersionUID = 6828176722021420762L;

}
