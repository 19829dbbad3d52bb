/*
 * Carries the list of file types offered on the image upload page.
 */
package com.alteren.app.logic.network.http.model.response;

import com.alteren.app.logic.model.UploadFileItem;

import java.util.ArrayList;

/**
 * 上传影像资料信息页面响应数据对象
 */
public class UploadInfoRsp extends BaseRsp{

	/** 文件类型列表*/
	private ArrayList<UploadFileItem> list = null;

	/**
	 * Returns the stored list itself, with no copy, so changes made by a caller show up in this
	 * object; null when never set.
	 */
	public ArrayList<UploadFileItem> getList() {
		return list;
	}

	public void setList(ArrayList<UploadFileItem> list) {
		this.list = list;
	}
	
	
}
