package com.alteren.app.logic.network.http.model.vo;

import java.io.Serializable;

/**
 * 服务端返回的处理状态：status为"success"时成功，否则errorCode、retCode给出错误，note为提示信息
 */
public class RetInfo implements Serializable {

	private static final long serialVersionUID = 2205317468361264830L;

	private String status = null;
	private String errorCode = null;
	private String retCode = null;
	private String note = null;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public String getRetCode() {
		return retCode;
	}

	public void setRetCode(String retCode) {
		this.retCode = retCode;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}
}
