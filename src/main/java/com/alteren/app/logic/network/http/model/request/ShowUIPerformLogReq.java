/*
 * Wraps a list of ShowUIPerformLogItem entries for upload; the setter keeps the reference it is
 * given, and the list is null until set.
 */
package com.alteren.app.logic.network.http.model.request;

import com.alteren.app.logic.network.http.model.vo.ShowUIPerformLogItem;

import java.util.List;

/**
 * 上传UI展现性能日志
 */
public class ShowUIPerformLogReq extends BaseReq {
	
	/**
	 * ShowUIPerformLogItem集合
	 */
    private List<ShowUIPerformLogItem> list = null;

	public List<ShowUIPerformLogItem> getList() {
		return list;
	}

	public void setList(List<ShowUIPerformLogItem> list) {
		this.list = list;
	}

}
