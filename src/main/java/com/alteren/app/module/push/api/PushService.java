package com.alteren.app.module.push.api;

import android.content.Context;

/**
 * Call register first; until a listener is set, forwardNotice does nothing.
 */
public interface PushService {
    void forwardNotice(int i, String str);

    void initHotFix(Context context);

    void register(Context context, PushListener pushListener);

    void onMessageReceived(Context context, String str, String str2);
}
