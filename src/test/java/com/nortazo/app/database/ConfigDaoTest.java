package com.nortazo.app.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.database.Cursor;

import com.alteren.app.logic.db.dao.ConfigDaoImpl;
import com.alteren.app.logic.db.model.ConfigInfo;
import com.nortazo.app.database.manager.DaoManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

/** The annotation mapping stores, finds, updates and deletes ConfigDaoImpl's rows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ConfigDaoTest {

    @Test
    public void configIsSavedReadUpdatedAndRemoved() {
        Context context = RuntimeEnvironment.getApplication();
        DaoManager manager = new DaoManager(new File(context.getFilesDir(), "db/test.db").getPath());
        ConfigDaoImpl dao = manager.getDataHelper(ConfigDaoImpl.class, ConfigInfo.class);

        ConfigInfo saved = dao.saveConfig("theme", "dark");
        assertEquals(Long.valueOf(1), saved.getId());
        dao.saveConfig("lang", "zh");
        assertEquals("dark", dao.getConfigByName("theme").getConfigValue());

        dao.saveConfig("theme", "light");
        assertEquals("light", dao.getConfigByName("theme").getConfigValue());
        assertEquals("zh", dao.getConfigByName("lang").getConfigValue());
        Cursor cursor = manager.getDatabase().rawQuery("SELECT configValue FROM ConfigInfo WHERE id = ?", new String[] { "1" });
        cursor.moveToFirst();
        assertNotEquals("light", cursor.getString(0)); // kept encrypted
        cursor.close();

        dao.saveConfig("theme", "");
        assertNull(dao.getConfigByName("theme"));
        assertEquals(1, dao.queryByCondition(new ConfigInfo()).size());
        manager.closeDatabase();
    }
}
