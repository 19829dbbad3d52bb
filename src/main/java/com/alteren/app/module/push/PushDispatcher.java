package com.alteren.app.module.push;

import com.alteren.app.module.push.api.PushService;
import com.alteren.app.module.push.impl.PushServiceImpl;
import com.nortazo.app.singletonfactory.SingletonFactory;

/**
 * Callers get the service through SingletonFactory instead of constructing PushServiceImpl
 * themselves.
 */
public class PushDispatcher {
    public static PushService getPushService() {
        return SingletonFactory.getInstance(PushServiceImpl.class);
    }
}
