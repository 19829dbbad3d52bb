/*
 * Serializable wrapper pairing a list of Voucher objects with a recommendation URL; both start as
 * null.
 */
package com.alteren.app.logic.model;

import java.io.Serializable;
import java.util.List;

/**
 *
 * <p>优惠券</p> 
 *
 */
public class VoucherList implements Serializable{
	private static final long serialVersionUID = -6880276335123917203L;
	
	private List<Voucher> list = null;//优惠券列表
	private String alterenCoinRecommendUrl = null;//推荐活动URL
	
	/**
	 * Returns the stored list reference itself, not a copy, so callers that modify it change this
	 * object's contents.
	 */
	public List<Voucher> getList() {
		return list;
	}
	public void setList(List<Voucher> list) {
		this.list = list;
	}
	public String getAlterenCoinRecommendUrl() {
		return alterenCoinRecommendUrl;
	}
	public void setAlterenCoinRecommendUrl(String alterenCoinRecommendUrl) {
		this.alterenCoinRecommendUrl = alterenCoinRecommendUrl;
	}
}
