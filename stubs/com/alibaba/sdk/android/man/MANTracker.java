// Stand-in for the Alibaba mobile analytics (MAN) SDK's tracker: hits are dropped, nothing is sent.
package com.alibaba.sdk.android.man;

import java.util.Map;

public class MANTracker {
    MANTracker() {
    }

    public void send(Map<String, String> hit) {
    }
}
