/*
 * Carries a list of RechargeInfoItem entries that stays null until set; the getter returns that
 * same list, not a copy.
 */
package com.alteren.app.logic.network.http.model.response;

import com.alteren.app.logic.network.http.model.vo.RechargeInfoItem;

import java.util.List;

public class QueryRechargeInfoListRsp extends BaseRsp {

	private static final long serialVersionUID = 4054595241096960606L;
	private List<RechargeInfoItem> list = null;
	
	
	public List<RechargeInfoItem> getList() {
		return list;
	}
	public void setList(List<RechargeInfoItem> list) {
		this.list = list;
	}
	

}
