/*
 * Holds an income description text and a list of MonthIncoItem entries, both null until set.
 */
package com.alteren.app.logic.network.http.model.response;

import com.alteren.app.logic.network.http.model.vo.MonthIncoItem;

import java.util.List;

public class MonthIncomeCalendarRsp extends BaseRsp {

	private static final long serialVersionUID = -3008015347361622007L;
	
	private String incomeDesc = null;
	private List<MonthIncoItem> list = null;
	
	
	public String getIncomeDesc() {
		return incomeDesc;
	}
	public void setIncomeDesc(String incomeDesc) {
		this.incomeDesc = incomeDesc;
	}
	/**
	 * Returns the stored list itself, so changes made through it show in this object.
	 */
	public List<MonthIncoItem> getList() {
		return list;
	}
	public void setList(List<MonthIncoItem> list) {
		this.list = list;
	}
	
	

}
