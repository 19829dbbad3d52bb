/*
 * Holds transaction records: a total count and a list of record items.
 */
package com.alteren.app.logic.network.http.model.response;

import com.alteren.app.logic.network.http.model.vo.PtpTransferRecordItem;

import java.util.List;

/**
 * comment：点点赚获取交易记录列表
 */
public class GetPtpTransferRecordListRsp extends BaseRsp {

	public static final long serialVersionUID = -7710859576903747095L;

	// @formatter:off
	public int 								total 					= 0; 	//总条数
	/**
	 * Nothing here links the list's size to total. The list stays null if never set, so check for
	 * null before iterating.
	 */
	public List<PtpTransferRecordItem> 		list 					= null; //交易记录项
	// @formatter:on

	public List<PtpTransferRecordItem> getList() {
		return list;
	}

	public int getTotal() {
		return total;
	}

	public void setList(List<PtpTransferRecordItem> list) {
		this.list = list;
	}

	public void setTotal(int total) {
		this.total = total;
	}

}
