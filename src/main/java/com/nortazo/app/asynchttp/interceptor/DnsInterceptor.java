package com.nortazo.app.asynchttp.interceptor;

/**
 * Resolves host names for AsyncHttpUtil. A null or empty answer leaves the name to the system.
 */
public abstract class DnsInterceptor {

	public abstract String getIpByHost(String hostName);
}
