/*
 * Adds no fields, so the request carries only what BaseReq holds.
 */
package com.alteren.app.logic.network.http.model.request;

/**
 * 查询签到赠送积分请求
 */
public class GetSignInPointInfoReq extends BaseReq {

    private static final long serialVersionUID = -7379088393200641451L;

}
