/*
 * Extends BaseRsp and carries a single list of PointHistoryItem entries, null until set and
 * returned as the same reference.
 */
package com.alteren.app.logic.network.http.model.response;

import com.alteren.app.logic.network.http.model.vo.PointHistoryItem;

import java.util.List;

public class QueryPointHistoryListReq extends BaseRsp {

	private static final long serialVersionUID = 511437898935512006L;
	
	/**
	 * 积分明细
	 */
	private List<PointHistoryItem> list = null;

	public List<PointHistoryItem> getList() {
		return list;
	}

	public void setList(List<PointHistoryItem> list) {
		this.list = list;
	}
	
	

}
