package com.alteren.app.logic.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alteren.app.logic.util.AppPrefs;
import com.alteren.app.module.common.util.ActivityStack;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** The manifest's application, as Android starts it. */
@RunWith(RobolectricTestRunner.class)
public class BaseApplicationTest {

    @After
    public void dropCrashHandler() {
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    @Test
    public void mainProcessStartsWholeAndStartsBaseService() {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        assertSame(app, ActivityStack.getAppContext());
        // The start count was 0 and was saved as 1, so no cache was cleared.
        assertEquals(1, AppPrefs.getInitSafeCount(app));
        // BaseService is started last, after the signature check has been reported.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(BaseService.class.getName(), service.getComponent().getClassName());
    }

    @Test
    public void startCountOfThreeClearsTheCachesAndCountsOn() throws Exception {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        File stale = new File(app.getCacheDir(), "stale");
        assertTrue(stale.createNewFile());
        AppPrefs.setInitSafeCount(app, 3);
        app.onCreate();
        assertEquals(4, AppPrefs.getInitSafeCount(app));
        for (int i = 0; i < 200 && stale.exists(); i++) {
            Thread.sleep(10);
        }
        assertFalse(stale.exists());
    }
}
