/*
 * Holds a page of current-product entries with two counts; total and validNum are set
 * independently of the list, so none of the three is checked against another.
 */
package com.alteren.app.logic.network.http.model.response;

import com.alteren.app.logic.network.http.model.vo.CurrentProductItem;

import java.util.List;

/**
 *  响应:获取活期产品列表
 */
public class GetCurrentProductListRsp extends BaseRsp{
	/**
	 * 数据总个数
	 */
	private int total = 0;
	/**
	 * Reads 0 until setTotal runs, so an unset count looks the same as a real zero.
	 */
	public int getTotal() {
		return total;
	}
	public void setTotal(int total) {
		this.total = total;
	}
	
	/**
	 * 有效期内总数
	 */
	private int validNum = 0;
	public int getValidNum() {
		return validNum;
	}
	public void setValidNum(int validNum) {
		this.validNum = validNum;
	}
	
	/**
	 * 产品
	 */
	private List<CurrentProductItem> list = null;
	public List<CurrentProductItem> getList() {
		return list;
	}
	public void setList(List<CurrentProductItem> list) {
		this.list = list;
	}
	
}
