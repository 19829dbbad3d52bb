/*
 * Describes a fund product search: type, keyword, two sort orders and paging, all settable through
 * plain accessors.
 */
package com.alteren.app.logic.network.http.model.request;

/**
 * 查询基金产品请求
 */
public class FundProductListReq extends BaseReq {
	private static final long serialVersionUID = 753721697409629489L;
	/**
	 * Every numeric field here is a boxed Integer, so each can be left null. Sibling requests use
	 * primitive ints that default to 0 instead.
	 */
	private Integer fundType;//基金产品的 类型
	private String key;//搜索的关键字
	private Integer gainsSortType;//收益排行，正序倒序
	private Integer rateSortType;//利率排行，正序倒序
	/**
	 * Paging is declared directly here; this class extends BaseReq, not PageBaseReq.
	 */
	private Integer pageNum;
	private Integer pageSize;
	
	
	public Integer getFundType() {
		return fundType;
	}
	public void setFundType(Integer fundType) {
		this.fundType = fundType;
	}
	public String getKey() {
		return key;
	}
	public void setKey(String key) {
		this.key = key;
	}
	public Integer getGainsSortType() {
		return gainsSortType;
	}
	public void setGainsSortType(Integer gainsSortType) {
		this.gainsSortType = gainsSortType;
	}
	public Integer getPageNum() {
		return pageNum;
	}
	public void setPageNum(Integer pageNum) {
		this.pageNum = pageNum;
	}
	public Integer getPageSize() {
		return pageSize;
	}
	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}
	/**
	 * The rateSortType accessors come after the paging ones, out of field order.
	 */
	public Integer getRateSortType() {
		return rateSortType;
	}
	public void setRateSortType(Integer rateSortType) {
		this.rateSortType = rateSortType;
	}
}
