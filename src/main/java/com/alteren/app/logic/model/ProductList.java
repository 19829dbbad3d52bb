/*
 * Bundles a list of InsuranceProduct with two counts, total and validNum, behind plain accessors.
 */
package com.alteren.app.logic.model;

import java.io.Serializable;
import java.util.List;

/**
 * 产品列表
 * 
 *
 */
public class ProductList implements Serializable{
	private static final long serialVersionUID = -184997111234579810L;
	/**
	 * Neither count is derived from the list, so they can disagree with its size unless the caller
	 * keeps them in step.
	 */
	private int total = 0;
	private int validNum = 0;
	private List<InsuranceProduct> list = null;
	
	public ProductList() {
	}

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

	public List<InsuranceProduct> getList() {
		return list;
	}

	public void setList(List<InsuranceProduct> list) {
		this.list = list;
	}
}
