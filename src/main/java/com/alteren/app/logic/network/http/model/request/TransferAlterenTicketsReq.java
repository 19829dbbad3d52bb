/*
 * Names a target phone number and the list of ticket items to transfer to it. Both are public
 * fields and also have a getter and setter.
 */
package com.alteren.app.logic.network.http.model.request;

import com.alteren.app.logic.network.http.model.vo.TransferTicketItem;

import java.util.List;

public class TransferAlterenTicketsReq extends BaseReq {
	
	public String phone = null; // 手机号码
	public List<TransferTicketItem> list = null;

	public List<TransferTicketItem> getList() {
		return list;
	}

	public String getPhone() {
		return phone;
	}

	public void setList(List<TransferTicketItem> list) {
		this.list = list;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

}
