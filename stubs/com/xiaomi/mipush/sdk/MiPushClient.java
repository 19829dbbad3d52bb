// Stand-in for the Xiaomi push SDK's MiPushClient: there is no push server, so registering gets
// no registration id and the receiver is told nothing.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {
    public static void registerPush(Context context, String appId, String appKey) {
    }

    public static String getRegId(Context context) {
        return null;
    }
}
