// Stand-in for the Alibaba mobile analytics (MAN) SDK's service provider (not served by any
// registry): hands out the one MANService of the process.
package com.alibaba.sdk.android.man;

public class MANServiceProvider {
    private static final MANService SERVICE = new MANService();

    public static MANService getService() {
        return SERVICE;
    }
}
