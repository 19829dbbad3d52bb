package com.nortazo.app.asynchttp.exception;

/**
 * Codes that AsyncHttpUtil hands to onFailed when a request fails before or beside the HTTP
 * answer. They are negative, so they never meet an HTTP status: any other failure of the
 * framework is defaultExceptionCode, and every code lies at or below it.
 */
public enum AsyncHttpExceptionCode {

	/** The connection, transfer or parsing failed. */
	defaultExceptionCode(-1),
	/** The TLS handshake failed, e.g. the server's certificate is not the trusted one. */
	sslException(-2);

	private final int errorCode;

	AsyncHttpExceptionCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return errorCode;
	}
}
