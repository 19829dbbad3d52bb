/*
 * Holds three aggregate totals (yesterday's income, amount and overall income) alongside a list of
 * HqlcItem entries. The totals are stored as given and are not summed from the list.
 */
package com.alteren.app.logic.network.http.model.response;

import com.alteren.app.logic.network.http.model.vo.HqlcItem;

import java.util.List;

public class HqlcInfoRsp extends BaseRsp {

	/**
	 * Uses the same value as JjxqRsp's serialVersionUID. The value is checked per class, so
	 * sharing it has no effect.
	 */
	private static final long serialVersionUID = 7737622709349224050L;
	
	private double totalProductYesterdayIncome = 0.0;
	private double totalProductAmount = 0.0;
	private double totalProductIncome = 0.0;
	/**
	 * Stays null until set, so it needs a null check before any iteration.
	 */
	private List<HqlcItem> list = null;
	
	public double getTotalProductYesterdayIncome() {
		return totalProductYesterdayIncome;
	}
	public void setTotalProductYesterdayIncome(double totalProductYesterdayIncome) {
		this.totalProductYesterdayIncome = totalProductYesterdayIncome;
	}
	public double getTotalProductAmount() {
		return totalProductAmount;
	}
	public void setTotalProductAmount(double totalProductAmount) {
		this.totalProductAmount = totalProductAmount;
	}
	public double getTotalProductIncome() {
		return totalProductIncome;
	}
	public void setTotalProductIncome(double totalProductIncome) {
		this.totalProductIncome = totalProductIncome;
	}
	public List<HqlcItem> getList() {
		return list;
	}
	public void setList(List<HqlcItem> list) {
		this.list = list;
	}
	
}
