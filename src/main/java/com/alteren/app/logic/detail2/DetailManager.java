/*
 * Static access point that returns the DetailServiceImpl instance supplied by SingletonFactory,
 * typed as the DetailService interface.
 */
package com.alteren.app.logic.detail2;

import com.alteren.app.logic.detail.impl2.DetailServiceImpl;
import com.alteren.app.logic.detail.service.DetailService;
import com.nortazo.app.singletonfactory.SingletonFactory;

public class DetailManager {

    public static DetailService getDetailService() {
        return SingletonFactory.getInstance(DetailServiceImpl.class);
    }

}
