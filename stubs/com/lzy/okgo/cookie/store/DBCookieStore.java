// Stand-in for OkGo's com.lzy.okgo.cookie.store.DBCookieStore: keeps cookies in a SQLite table of the app.
package com.lzy.okgo.cookie.store;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Each row holds a cookie as okhttp writes it (Cookie.toString) with the host that set it, which is needed to
 * parse it back. A cookie is identified by name, domain and path; an expired one is deleted.
 */
public class DBCookieStore {
    private static final String TABLE = "cookie";

    private final SQLiteOpenHelper helper;

    public DBCookieStore(Context context) {
        helper = new SQLiteOpenHelper(context.getApplicationContext(), "okgo_cookie.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (host TEXT NOT NULL, name TEXT NOT NULL, domain TEXT NOT NULL,"
                        + " path TEXT NOT NULL, cookie TEXT NOT NULL, PRIMARY KEY (name, domain, path))");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public synchronized void saveCookies(HttpUrl url, List<Cookie> cookies) {
        SQLiteDatabase db = helper.getWritableDatabase();
        long now = System.currentTimeMillis();
        for (Cookie cookie : cookies) {
            if (cookie.expiresAt() < now) {
                db.delete(TABLE, "name = ? AND domain = ? AND path = ?",
                        new String[]{cookie.name(), cookie.domain(), cookie.path()});
                continue;
            }
            ContentValues values = new ContentValues();
            values.put("host", url.host());
            values.put("name", cookie.name());
            values.put("domain", cookie.domain());
            values.put("path", cookie.path());
            values.put("cookie", cookie.toString());
            db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    /**
     * Every row is read from SQLite on each call; OkGo's store loads the table into memory once
     * and answers requests from there.
     */
    public synchronized List<Cookie> loadCookies(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        SQLiteDatabase db = helper.getWritableDatabase();
        long now = System.currentTimeMillis();
        try (Cursor c = db.query(TABLE, new String[]{"host", "cookie"}, null, null, null, null, null)) {
            while (c.moveToNext()) {
                HttpUrl origin = HttpUrl.parse("https://" + c.getString(0) + "/");
                Cookie cookie = origin == null ? null : Cookie.parse(origin, c.getString(1));
                if (cookie != null && cookie.expiresAt() < now) {
                    db.delete(TABLE, "name = ? AND domain = ? AND path = ?",
                            new String[]{cookie.name(), cookie.domain(), cookie.path()});
                } else if (cookie != null && cookie.matches(url)) {
                    result.add(cookie);
                }
            }
        }
        return result;
    }
}
