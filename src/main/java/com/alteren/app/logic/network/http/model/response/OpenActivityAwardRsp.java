/*
 * Adds no fields of its own; everything it carries comes from BaseRsp.
 */
package com.alteren.app.logic.network.http.model.response;

/**
 * 开户优惠活动  获取奖励
 */
public class OpenActivityAwardRsp extends BaseRsp {

	private static final long serialVersionUID = 252253736882086143L;

}
