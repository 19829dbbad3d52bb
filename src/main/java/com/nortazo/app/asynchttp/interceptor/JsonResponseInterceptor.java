package com.nortazo.app.asynchttp.interceptor;

import com.nortazo.app.asynchttp.exception.AsyncHttpExceptionCode;

/**
 * Turns the JSON text of an answer into the response class and judges it. When checkResponse
 * returns false, the callable's onFailed receives the error code and message set here.
 */
public abstract class JsonResponseInterceptor {

	private int errorCode = AsyncHttpExceptionCode.defaultExceptionCode.getErrorCode();
	private String errorMsg = null;

	public abstract Object convertJsonToObj(String jsonStr, Class clazz);

	/**
	 * @return true to pass the object to the callable's onSuccess
	 */
	public abstract boolean checkResponse(Object responseObj);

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
}
