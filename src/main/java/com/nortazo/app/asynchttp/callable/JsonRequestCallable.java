package com.nortazo.app.asynchttp.callable;

/**
 * After the body, receives the object that the request's response interceptor made of it and
 * accepted (or that fastjson made of it when the request has no interceptor).
 *
 * @param <M> the type the caller expects
 */
public abstract class JsonRequestCallable<M> extends StringRequestCallable {

	public void onSuccess(Object obj) {
	}
}
