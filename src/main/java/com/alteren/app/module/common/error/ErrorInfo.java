package com.alteren.app.module.common.error;

import java.io.Serializable;

/**
 * 请求或业务出错时交给界面的错误信息：错误码（见{@link ErrorCode}）和提示文字
 */
public class ErrorInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 错误码 */
	private int errorCode;
	/** 错误提示 */
	private String errorMsg;

	public ErrorInfo(int errorCode, String errorMsg) {
		this.errorCode = errorCode;
		this.errorMsg = errorMsg;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

	@Override
	public String toString() {
		return errorCode + ":" + errorMsg;
	}
}
