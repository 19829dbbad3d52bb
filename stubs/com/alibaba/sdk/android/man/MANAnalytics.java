// Stand-in for the Alibaba mobile analytics (MAN) SDK's analytics object: it sends nothing anywhere.
package com.alibaba.sdk.android.man;

import android.app.Application;
import android.content.Context;

public class MANAnalytics {
    private final MANTracker tracker = new MANTracker();

    MANAnalytics() {
    }

    public void setChannel(String channel) {
    }

    public void init(Application application, Context context) {
    }

    public MANTracker getDefaultTracker() {
        return tracker;
    }
}
