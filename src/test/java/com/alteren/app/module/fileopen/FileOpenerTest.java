package com.alteren.app.module.fileopen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.alteren.app.module.common.util.FileOpener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

/** A local file goes to a viewer for its own type, chosen by its extension. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FileOpenerTest {

    @Test
    public void viewerIntentFollowsFileType() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String[][] cases = {
                {"terms.pdf", "application/pdf"},
                {"contract.docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document"},
                {"update.apk", "application/vnd.android.package-archive"},
        };
        for (String[] c : cases) {
            File file = new File(app.getCacheDir(), c[0]);
            new FileOutputStream(file).close();

            FileOpener.openFileDirect(app, file.getAbsolutePath());

            Intent intent = shadowOf(app).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(c[1], intent.getType());
        }
    }
}
