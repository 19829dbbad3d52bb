/*
 * Hands out the bank-card detail API as the DetailApiImpl instance that
 * SingletonFactory.getInstance supplies for that class.
 */
package com.alteren.app.logic.detail;

import com.alteren.app.logic.detail.api.DetailApi;
import com.alteren.app.logic.detail.impl.DetailApiImpl;
import com.nortazo.app.singletonfactory.SingletonFactory;

public class DetailManager {

    public static DetailApi getDetailApi() {
        return SingletonFactory.getInstance(DetailApiImpl.class);
    }
}
