// Stand-in for the Alibaba mobile analytics (MAN) SDK's error code builder.
package com.alibaba.sdk.android.man.network;

public class MANNetworkErrorCodeBuilder {
    public static MANNetworkErrorInfo buildCustomErrorCode(int code) {
        return new MANNetworkErrorInfo(code);
    }
}
