/*
 * Single-field request whose qryType has no initializer, so it stays null until set.
 */
package com.alteren.app.logic.network.http.model.request;

/**
 * 同步数据请求
 */
public class DataSynchronizedReq extends BaseReq{
	private String qryType;//同步的业务类型

	public String getQryType() {
		return qryType;
	}

	public void setQryType(String qryType) {
		this.qryType = qryType;
	}
}
