/*
 * Wraps one list of business product items; the list is null until setList runs, and the getter
 * returns the stored list itself, not a copy.
 */
package com.alteren.app.logic.network.http.model.response;

import com.alteren.app.logic.network.http.model.vo.BusinessProductItem;

import java.util.List;

public class GetBusinessProductListRsp extends BaseRsp {
	private static final long serialVersionUID = -1230813628158969295L;
	
	private List<BusinessProductItem> list = null; 
	
	public List<BusinessProductItem> getList() {
		return list;
	}
	
	public void setList(List<BusinessProductItem> list) {
		this.list = list;
	}
	
}
