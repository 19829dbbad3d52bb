/*
 * Carries the result of a coin-detail query: a list of AlterenCoinItem entries plus an optional
 * rule-document link, both stored as plain fields on top of BaseRsp.
 */
package com.alteren.app.logic.network.http.model.response;

import com.alteren.app.logic.network.http.model.vo.AlterenCoinItem;

import java.util.List;

/**
 * @Decription 响应:获取对应类目的果实明细
 */
public class GetAlterenCoinListRsp extends BaseRsp{

	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 2443955250292404851L;

	/**
	 * 获取果实时推荐的果币规则文件url,为空则不展示
	 */
	private String alterenCoinRecommendUrl = null;
	
	/**
	 * 果实明细列表
	 */
	private List<AlterenCoinItem> list = null;

	/**
	 * Returns the stored list itself rather than a copy, so edits made through it change this
	 * response; it stays null until setList runs.
	 */
	public List<AlterenCoinItem> getList() {
		return list;
	}

	public void setList(List<AlterenCoinItem> list) {
		this.list = list;
	}

	public String getAlterenCoinRecommendUrl() {
		return alterenCoinRecommendUrl;
	}

	public void setAlterenCoinRecommendUrl(String alterenCoinRecommendUrl) {
		this.alterenCoinRecommendUrl = alterenCoinRecommendUrl;
	}
	
}
