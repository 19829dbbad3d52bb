/*
 * Holds a paged product response: total rows, total pages and the current page's item list.
 */
package com.alteren.app.logic.network.http.model.response;

import com.alteren.app.logic.network.http.model.vo.PtpProductItem;

import java.util.List;

/**
 * comment：点点赚获取产品列表
 */
public class GetPtpTransferProductListRsp extends BaseRsp {

	public static final long serialVersionUID = -5482855908638066368L;

	// @formatter:off
	public int 					total 					= 0; 	//总条数
	/**
	 * Set on its own; no code here derives it from total. With total 25 and 10 per page, the
	 * sender must supply 3 itself.
	 */
	public int 					totalPage 				= 0; 	//总页数
	public List<PtpProductItem> 	list 					= null; //理财产品列表
	// @formatter:on

	public List<PtpProductItem> getList() {
		return list;
	}

	public int getTotal() {
		return total;
	}

	public int getTotalPage() {
		return totalPage;
	}

	public void setList(List<PtpProductItem> list) {
		this.list = list;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public void setTotalPage(int totalPage) {
		this.totalPage = totalPage;
	}

}
