package com.telriro.ezcxdriver.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.robolectric.RuntimeEnvironment;

import com.common.library.utils.FileCache;
import com.telriro.ezcxdriver.db.SqliteHelper;
import com.telriro.ezcxdriver.model.entity.user.UserPro;
import com.telriro.ezcxdriver.utils.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MainAppApplicationTest {

    @Test
    public void bootstrapsTheAppAndStartsTrackingForACachedUser() {
        MainAppApplication app = (MainAppApplication) RuntimeEnvironment.getApplication();
        assertTrue(MainAppApplication.getInstance() == app);
        FileCache cache = FileCache.get(app);
        assertEquals("https://app.example/server/", cache.getAsString("USER_APP_IP"));
        assertTrue(new File(Constants.DB_ABSOLUTEPATH).length() > 0);
        assertTrue(new File(Constants.DB_DISTRICT_ABSOLUTEPATH).length() > 0);
        assertEquals("ezcxdriver", App.me().getSp());

        SQLiteDatabase db = SqliteHelper.getInstance().openSqliteDatabase();
        Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name=?", new String[]{"t_locationInfo"});
        assertEquals(1, c.getCount());
        c.close();
        // No user is stored: tracking is not started.
        assertNull(shadowOf(app).getNextStartedService());

        cache.put("LOGIN_USER_DATA", new UserPro());
        app.onCreate();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals("com.telriro.ezcxdriver.location.ACTION_START_LOCATION", started.getAction());
        assertEquals("application", started.getStringExtra("from"));
    }
}
