package com.alteren.app.module.common.net;

import com.alteren.app.module.common.error.ErrorInfo;

/**
 * 请求失败的错误信息
 */
public class RequestError extends ErrorInfo {

	private static final long serialVersionUID = 1L;

	public RequestError(int errorCode, String errorMsg) {
		super(errorCode, errorMsg);
	}
}
