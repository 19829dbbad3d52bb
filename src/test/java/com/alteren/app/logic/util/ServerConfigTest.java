package com.alteren.app.logic.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.nortazo.app.utils.PackageUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ServerConfigTest {

    @After
    public void dropCrashHandler() {
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    /** A saved address points the app elsewhere; an empty one falls back to the manifest's ServerUrl. */
    @Test
    public void savedServerOverridesManifestServerUrl() {
        Context app = RuntimeEnvironment.getApplication();
        AppPrefs.setAppServer(app, "http://localhost:4321");
        assertEquals("http://localhost:4321", ServerConfig.getServerUrl(app));
        AppPrefs.setAppServer(app, "");
        assertEquals(PackageUtil.getConfigString(app, "ServerUrl"), ServerConfig.getServerUrl(app));
    }
}
