package com.nortazo.app.asynchttp.callable;

/**
 * Receives the answer's body, first as bytes, then as text (in the charset the answer names,
 * else UTF-8).
 */
public abstract class StringRequestCallable extends RequestCallable {

	public void onSuccess(byte[] responseBody) {
	}

	public void onSuccess(String content) {
	}
}
