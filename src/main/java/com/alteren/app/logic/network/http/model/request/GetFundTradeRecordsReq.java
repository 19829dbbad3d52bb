/*
 * Extends FundPageBaseReq with an int searchType, 0 until set.
 */
package com.alteren.app.logic.network.http.model.request;

public class GetFundTradeRecordsReq extends FundPageBaseReq {
	private int searchType = 0;
	
	public int getSearchType() {
		return searchType;
	}

	public void setSearchType(int searchType) {
		this.searchType = searchType;
	}

}
