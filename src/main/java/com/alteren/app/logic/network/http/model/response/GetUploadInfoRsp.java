/*
 * File info response carrying a record count and an ArrayList of UploadInfoItem entries.
 */
package com.alteren.app.logic.network.http.model.response;

import com.alteren.app.logic.network.http.model.vo.UploadInfoItem;

import java.util.ArrayList;

/**
 * 通用文件信息回应
 * */
public class GetUploadInfoRsp extends BaseRsp{

	private int total = 0;		// 记录总数

	/**
	 * Typed as ArrayList, so the setter accepts only that class and not other List
	 * implementations.
	 */
	private ArrayList<UploadInfoItem> list = null;	//获取到的文件列表

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public ArrayList<UploadInfoItem> getList() {
		return list;
	}

	public void setList(ArrayList<UploadInfoItem> list) {
		this.list = list;
	}

}
