/*
 * Wraps a list of FinanceDetailItem records on top of BaseRsp; getList returns the stored
 * reference, which is null until setList runs, so edits through it change this object.
 */
package com.alteren.app.logic.network.http.model.response;

import com.alteren.app.logic.network.http.model.vo.FinanceDetailItem;

import java.util.List;

/**
 * 响应: 获取资金流水列表
 */
public class GetFinanceListRsp extends BaseRsp {

	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = -8910240429188271485L;

	private List<FinanceDetailItem> list = null;
	
	public List<FinanceDetailItem> getList() {
		return list;
	}

	public void setList(List<FinanceDetailItem> list) {
		this.list = list;
	}
	
}
