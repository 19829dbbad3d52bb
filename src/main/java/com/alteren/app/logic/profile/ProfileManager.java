/*
 * getProfileService returns the SingletonFactory instance of RecordApiImpl, exposed through the
 * RecordApi interface.
 */
package com.alteren.app.logic.profile;

import com.alteren.app.logic.business.profile.impl.RecordApiImpl;
import com.alteren.app.logic.business.profile.api.RecordApi;
import com.nortazo.app.singletonfactory.SingletonFactory;

public class ProfileManager {

    public static RecordApi getProfileService() {
        return SingletonFactory.getInstance(RecordApiImpl.class);
    }

}
