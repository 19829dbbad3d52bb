/*
 * Holds one shared HttpDnsService that init configures with HTTPS queries, cached and expired IPs,
 * and the UrlBuilder pre-resolve host list. Calling init again replaces the shared instance.
 */
package com.alteren.app.logic.util;

import android.content.Context;

import com.alibaba.sdk.android.httpdns.HttpDns;
import com.alibaba.sdk.android.httpdns.HttpDnsService;
import com.alteren.app.logic.network.UrlBuilder;

/**
 * HttpDns管理器
 */
public class HttpDnsHelper {

	private static HttpDnsService service = null;

	public static void init(Context context, String accountId) {
		service = HttpDns.getService(context, accountId); // 接入httpdns

		// 设置是否使用https请求
		boolean isHttps = true;
		service.setHTTPSRequestEnabled(isHttps);
		
		// 设置DNS缓存是否生效
        boolean cachedIPEnabled = true;
		service.setCachedIPEnabled(cachedIPEnabled);
		
		// 设置过期IP是否生效。过期IP是指数据已经过期，但在服务请求失败情况下使用的服务IP。
	    boolean enabled = true;
	    service.setExpiredIPEnabled(enabled);
	    
	    //设置预解析域名列表
	    service.setPreResolveHosts(UrlBuilder.PRE_RESOLVE_HOSTS);
	    
	}

	/**
	 * Returns null until init has run.
	 */
	public static HttpDnsService getService() {
		return service;
	}

}
