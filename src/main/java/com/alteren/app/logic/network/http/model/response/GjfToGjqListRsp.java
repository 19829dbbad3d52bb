/*
 * Carries one page of GjfToGjqItem entries. The paging fields themselves come from PageBaseRsp.
 */
package com.alteren.app.logic.network.http.model.response;

import com.alteren.app.logic.network.http.model.vo.GjfToGjqItem;

import java.util.List;

public class GjfToGjqListRsp extends PageBaseRsp {

	/**
	 * Stays null until set, so a reply with no list must be null-checked before iterating.
	 */
	private List<GjfToGjqItem> list = null;

	public List<GjfToGjqItem> getList() {
		return list;
	}
	public void setList(List<GjfToGjqItem> list) {
		this.list = list;
	}
	
}
