/*
 * Carries the list of yearly income items shown on the income calendar page; the list is stored
 * and returned without copying.
 */
package com.alteren.app.logic.network.http.model.response;

import com.alteren.app.logic.network.http.model.vo.YearIncomeItem;

import java.util.ArrayList;

/**年收益日历页面数据对象
 */
public class YearIncomeCalendarRsp extends BaseRsp {

	/**年收益列表**/
	private ArrayList<YearIncomeItem> list = null;

	public ArrayList<YearIncomeItem> getList() {
		return list;
	}

	public void setList(ArrayList<YearIncomeItem> list) {
		this.list = list;
	}
	
	
}
