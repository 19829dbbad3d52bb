// Stand-in for the Alibaba HTTPDNS SDK's service: it takes the settings and resolves nothing over
// HTTP, so the app's hosts go through the system resolver.
package com.alibaba.sdk.android.httpdns;

import java.util.ArrayList;

public class HttpDnsService {
    HttpDnsService() {
    }

    public void setHTTPSRequestEnabled(boolean enabled) {
    }

    public void setCachedIPEnabled(boolean enabled) {
    }

    public void setExpiredIPEnabled(boolean enabled) {
    }

    public void setPreResolveHosts(ArrayList<String> hosts) {
    }

    /** Resolves nothing: null sends the caller to the system resolver. */
    public String getIpByHostAsync(String host) {
        return null;
    }
}
