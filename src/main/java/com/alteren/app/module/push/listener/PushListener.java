package com.alteren.app.module.push.listener;

/**
 * The app's push listener: receives what the push service forwards (the push channel, 0 Getui or
 * 1 Xiaomi, and its client id) under onPushMessage.
 */
public interface PushListener extends com.alteren.app.module.push.api.PushListener {

    void onPushMessage(int type, String sendMsg);

    @Override
    default void onNotice(int type, String msg) {
        onPushMessage(type, msg);
    }
}
