/*
 * Adapts an HTTP DNS service to the async HTTP library's host-to-IP lookup hook; the service is
 * passed in through the constructor and kept in a field.
 */
package com.alteren.app.logic.network.http;

import com.alibaba.sdk.android.httpdns.HttpDnsService;
import com.nortazo.app.asynchttp.interceptor.DnsInterceptor;

/**
 * Http DNS拦截器
 *
 */
public class HttpDnsInterceptor extends DnsInterceptor {

    private HttpDnsService dnsService = null;

    public HttpDnsInterceptor(HttpDnsService dnsService) {
        this.dnsService = dnsService;
    }

    @Override
    public String getIpByHost(String hostName) {
        return null;
    }
}
