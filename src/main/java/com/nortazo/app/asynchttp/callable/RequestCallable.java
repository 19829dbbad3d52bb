package com.nortazo.app.asynchttp.callable;

import java.util.List;
import java.util.Map;

/**
 * The callbacks of one request, in the order AsyncHttpUtil calls them: onStart; then on an HTTP
 * 2xx answer the success callbacks of the subclass, beginning with the headers, or else
 * onFailed; then onFinish. Each does nothing unless overridden.
 */
public abstract class RequestCallable {

	public void onStart() {
	}

	/**
	 * The answer's headers; their names match case-insensitively.
	 */
	public void onSuccess(Map<String, List<String>> responseHeaders) {
	}

	/**
	 * @param errorCode the HTTP status, an AsyncHttpExceptionCode, or an interceptor's code
	 */
	public void onFailed(int errorCode, String errorMsg) {
	}

	public void onCancel() {
	}

	public void onFinish() {
	}
}
