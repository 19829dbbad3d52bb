package com.alteren.app.module.common.error;

/**
 * 客户端自己给出的错误提示
 */
public enum ErrorMessage {
	/** 服务器返回的业务数据为空 */
	nullBusinessData("暂无数据");

	private final String errorMsg;

	ErrorMessage(String errorMsg) {
		this.errorMsg = errorMsg;
	}

	public String getErrorMsg() {
		return errorMsg;
	}
}
