/*
 * Callback that PushServiceImpl.forwardNotice calls, passing its int and string unchanged.
 */
package com.alteren.app.module.push.api;

public interface PushListener {
    void onNotice(int i, String str);
}
