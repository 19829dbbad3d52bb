/*
 * Holds the answer to a first-level referral detail query: two counts kept as text plus a list of
 * per-person detail items, each exposed through a plain getter and setter.
 */
package com.alteren.app.logic.network.http.model.response;

import com.alteren.app.logic.network.http.model.vo.RecommendDetailItem;

import java.util.List;

/**
 * 一级推荐人详情请求RSP
 */
public class QueryRecommendListRsp extends BaseRsp {
	
	private static final long serialVersionUID = -2870897014642741099L;
	
	/**
	 * Counts come as strings rather than numbers, so callers must parse them before doing
	 * arithmetic; every field stays null until its setter runs.
	 */
	private String recommendCount = null;//已推荐人数 1/2
	private String invCount = null;//已投资人数
	/**
	 * Returned as the same list reference that was set, with no copy, and null if the server sent
	 * no list.
	 */
	private List<RecommendDetailItem> list = null;
	
	public List<RecommendDetailItem> getList() {
		return list;
	}
	public void setList(List<RecommendDetailItem> list) {
		this.list = list;
	}
	public String getRecommendCount() {
		return recommendCount;
	}
	public void setRecommendCount(String recommendCount) {
		this.recommendCount = recommendCount;
	}
	public String getInvCount() {
		return invCount;
	}
	public void setInvCount(String invCount) {
		this.invCount = invCount;
	}

}
