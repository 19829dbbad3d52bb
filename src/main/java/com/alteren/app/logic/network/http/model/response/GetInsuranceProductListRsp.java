/*
 * Returns one page of insurance products with a total count and a valid count; both ints default
 * to 0, and neither is derived from the list.
 */
package com.alteren.app.logic.network.http.model.response;

import com.alteren.app.logic.network.http.model.vo.InsuranceProductItem;

import java.util.List;

/**
 * 获取保险产品列表
 */
public class GetInsuranceProductListRsp extends BaseRsp{
	
	/**
	 * 数据总个数
	 */
	private int total = 0;
	public int getTotal() {
		return total;
	}
	public void setTotal(int total) {
		this.total = total;
	}
	
	/**
	 * 	有效期内总数
	 */
	private int validNum = 0;
	public int getValidNum() {
		return validNum;
	}
	public void setValidNum(int validNum) {
		this.validNum = validNum;
	}
	
	/**
	 * 	产品列表，可为空。
	 */
	private List<InsuranceProductItem> list = null;
	/**
	 * Returns the stored reference, which may be null as well as empty when no products were set.
	 */
	public List<InsuranceProductItem> getList() {
		return list;
	}
	public void setList(List<InsuranceProductItem> list) {
		this.list = list;
	}

}
