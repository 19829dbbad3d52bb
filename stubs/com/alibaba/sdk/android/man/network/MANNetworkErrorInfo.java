// Stand-in for the Alibaba mobile analytics (MAN) SDK's network error record: a code and its extras.
package com.alibaba.sdk.android.man.network;

import java.util.LinkedHashMap;
import java.util.Map;

public class MANNetworkErrorInfo {
    final int code;
    final Map<String, String> extras = new LinkedHashMap<String, String>();

    MANNetworkErrorInfo(int code) {
        this.code = code;
    }

    public MANNetworkErrorInfo withExtraInfo(String key, String value) {
        extras.put(key, value);
        return this;
    }
}
