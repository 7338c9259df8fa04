/*
 * Wraps a one-table SQLite database, "base.db", that holds key/value settings, with a single
 * instance created by init() from the application context. init also reads the saved token into
 * the static token field. saveToken and removeToken keep that field in step with the table, so
 * code reading the token needs no query.
 */
package com.briralin.base.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Settings kept across starts in a SQLite table; the login token is one of them, mirrored in
 * {@link #token} (loaded by {@link #init}).
 */
public class DBManager extends SQLiteOpenHelper {
    private static final String TOKEN = "token";
    public static String token;
    private static DBManager instance;

    private DBManager(Context context) {
        super(context, "base.db", null, 1);
    }

    public static void init(Context context) {
        // The application context is used, so the helper does not hold on to an activity.
        instance = new DBManager(context.getApplicationContext());
        token = instance.getSetting(TOKEN);
    }

    public static DBManager getInstance() {
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // key is the primary key, so each setting has at most one row; saveSetting relies on this
        // to replace values.
        db.execSQL("CREATE TABLE setting (key TEXT PRIMARY KEY, value TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void saveToken(String value) {
        saveSetting(TOKEN, value);
        token = value;
    }

    public void removeToken() {
        getWritableDatabase().delete("setting", "key = ?", new String[]{TOKEN});
        token = null;
    }

    public String getSetting(String key) {
        Cursor cursor = getReadableDatabase().query("setting", new String[]{"value"}, "key = ?", new String[]{key}, null, null, null);
        try {
            // A missing key yields null, so token stays null until one is saved.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    public void saveSetting(String key, String value) {
        ContentValues values = new ContentValues();
        values.put("key", key);
        values.put("value", value);
        // CONFLICT_REPLACE overwrites the existing row for the key instead of failing on the
        // duplicate.
        getWritableDatabase().insertWithOnConflict("setting", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
