package com.alteren.app.logic.util;

import com.alibaba.sdk.android.httpdns.HttpDnsService;

/**
 * 通过HttpDns解析域名，HttpDns未初始化时返回null
 */
public class HostResolver {

	private static final HostResolver instance = new HostResolver();

	public static HostResolver getInstance() {
		return instance;
	}

	public String getIpByHostAsync(String hostName) {
		HttpDnsService service = HttpDnsHelper.getService();
		return service == null ? null : service.getIpByHostAsync(hostName);
	}
}
