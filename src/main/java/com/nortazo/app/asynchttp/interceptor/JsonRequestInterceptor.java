package com.nortazo.app.asynchttp.interceptor;

/**
 * Turns a request object into the JSON text of a request body.
 */
public abstract class JsonRequestInterceptor {

	public abstract String convertJsonToObj(Object obj);
}
