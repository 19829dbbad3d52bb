/*
 * Wraps a list of EntityRewardItem entries on top of BaseRsp; the list is null until setList is
 * called, and the getter hands back that same reference.
 */
package com.alteren.app.logic.network.http.model.response;

import com.alteren.app.logic.network.http.model.vo.EntityRewardItem;

import java.util.List;

/**
 *  响应:获取实体奖励列表
 */
public class GetEntityRewardListRsp extends BaseRsp {

	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 2534658574839955852L;
	private List<EntityRewardItem> list = null;
	
	public List<EntityRewardItem> getList() {
		return list;
	}
	public void setList(List<EntityRewardItem> list) {
		this.list = list;
	}
}
