/*
 * Wraps a list of HoldingDetailItem entries on top of BaseRsp; the list is null until setList
 * runs, and getList returns that same reference rather than a copy.
 */
package com.alteren.app.logic.network.http.model.response;

import com.alteren.app.logic.network.http.model.vo.HoldingDetailItem;

import java.util.List;

/**
 * 投资明细列表
 */
public class GetHoldingDetailListRsp extends BaseRsp{
	
	/** 
	 * serialVersionUID
	 */
	private static final long serialVersionUID = -8803299198611268142L;

	private List<HoldingDetailItem> list = null;
	
	public List<HoldingDetailItem> getList() {
		return list;
	}
	public void setList(List<HoldingDetailItem> list) {
		this.list = list;
	}
}
