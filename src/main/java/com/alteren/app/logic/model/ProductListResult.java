/*
 * Wraps a list of ProductInfo3 entries with two counts, total and validNum, which are set
 * separately and not derived from the list.
 */
package com.alteren.app.logic.model;

import java.io.Serializable;
import java.util.List;

public class ProductListResult implements Serializable {
	private static final long serialVersionUID = -1849971195664079810L;
	
	private int total = 0;
	private int validNum = 0;
	/**
	 * Null until set, even when both counts are zero.
	 */
	private List<ProductInfo3> list = null;
	
	public int getTotal() {
		return total;
	}
	public void setTotal(int total) {
		this.total = total;
	}
	public int getValidNum() {
		return validNum;
	}
	public void setValidNum(int validNum) {
		this.validNum = validNum;
	}
	public List<ProductInfo3> getList() {
		return list;
	}
	public void setList(List<ProductInfo3> list) {
		this.list = list;
	}
}
