package com.alteren.app.module;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The module R classes keep their fixed ids: public.xml pins each resource they name to that id. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ModuleResourcesTest {

    @Test
    public void moduleIdsResolveToTheAppsResources() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(com.alteren.app.R.string.common_loading, com.alteren.app.module.common.R.string.common_loading);
        assertEquals(com.alteren.app.R.layout.view_webbrowser, com.alteren.app.module.webbrowser.R.layout.view_webbrowser);
        assertEquals(context.getString(com.alteren.app.R.string.common_loading),
                context.getString(com.alteren.app.module.common.R.string.common_loading));
        assertEquals("com.alteren.app:layout/view_webbrowser",
                context.getResources().getResourceName(com.alteren.app.module.webbrowser.R.layout.view_webbrowser));
    }
}
