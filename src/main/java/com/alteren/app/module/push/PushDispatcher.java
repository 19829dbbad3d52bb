package com.alteren.app.module.push;

import android.content.Context;

import com.alteren.app.module.push.api.PushService;
import com.alteren.app.module.push.impl.PushServiceImpl;
import com.nortazo.app.singletonfactory.SingletonFactory;

/**
 * Callers get the service through SingletonFactory instead of constructing PushServiceImpl
 * themselves. The receivers hand what the push channels deliver to the instance.
 */
public class PushDispatcher {
    private static final PushDispatcher instance = new PushDispatcher();

    public static PushService getPushService() {
        return SingletonFactory.getInstance(PushServiceImpl.class);
    }

    public static PushDispatcher getInstance() {
        return instance;
    }

    /**
     * A pushed message from the channel with the given client id becomes a notification.
     */
    public void dispatchMessage(Context context, String clientId, String data) {
        getPushService().onMessageReceived(context, clientId, data);
    }

    /**
     * The client id a channel (0 Getui, 1 Xiaomi) registered under goes to the app's listener,
     * which binds it to the logged-in user.
     */
    public void setClientId(int channel, String clientId) {
        getPushService().forwardNotice(channel, clientId);
    }
}
