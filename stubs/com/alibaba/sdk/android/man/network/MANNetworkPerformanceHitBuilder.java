// Stand-in for the Alibaba mobile analytics (MAN) SDK's network performance hit builder: collects
// host, method, timing, size or error of one request into the map that the tracker is handed.
package com.alibaba.sdk.android.man.network;

import java.util.LinkedHashMap;
import java.util.Map;

public class MANNetworkPerformanceHitBuilder {
    private final Map<String, String> hit = new LinkedHashMap<String, String>();
    private long start;

    public MANNetworkPerformanceHitBuilder(String host, String method) {
        hit.put("host", host);
        hit.put("method", method);
    }

    public MANNetworkPerformanceHitBuilder withExtraInfo(String key, String value) {
        hit.put(key, value);
        return this;
    }

    public void hitRequestStart() {
        start = System.currentTimeMillis();
    }

    public void hitRequestEndWithLoadBytes(long bytes) {
        hit.put("duration", String.valueOf(System.currentTimeMillis() - start));
        hit.put("bytes", String.valueOf(bytes));
    }

    public void hitRequestEndWithError(MANNetworkErrorInfo error) {
        hit.put("duration", String.valueOf(System.currentTimeMillis() - start));
        hit.put("errorCode", String.valueOf(error.code));
        hit.putAll(error.extras);
    }

    public Map<String, String> build() {
        return new LinkedHashMap<String, String>(hit);
    }
}
