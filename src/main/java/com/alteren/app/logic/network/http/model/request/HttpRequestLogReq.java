/*
 * Wraps a list of HttpRequestLogItem entries for upload; the setter keeps the reference it is
 * given, and the list stays null until set.
 */
package com.alteren.app.logic.network.http.model.request;

import com.alteren.app.logic.network.http.model.vo.HttpRequestLogItem;

import java.util.List;

/**
 * 上传接口使用日志
 */
public class HttpRequestLogReq extends BaseReq {
	
	/**
	 * HttpRequestLogItem集合
	 */
    private List<HttpRequestLogItem> list = null;

	public List<HttpRequestLogItem> getList() {
		return list;
	}

	public void setList(List<HttpRequestLogItem> list) {
		this.list = list;
	}

	
}
