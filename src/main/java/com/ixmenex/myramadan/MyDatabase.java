/*
 * Provides one shared database opened from a bundled asset file. On every open it turns on foreign
 * key checks and makes sure the daily_prayer table exists.
 */
package com.ixmenex.myramadan;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class MyDatabase extends SQLiteAssetHelper {
    private static final String DATABASE_NAME = "MyRamadan.db";
    private static final int DATABASE_VERSION = 1;

    private static MyDatabase sInstance;

    /**
     * The instance holds the application context rather than the caller's, so the single shared
     * instance does not keep an activity alive.
     */
    public static synchronized MyDatabase getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new MyDatabase(context.getApplicationContext());
        }
        return sInstance;
    }

    private MyDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        setForcedUpgrade();
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        // SQLite keeps foreign keys off per connection, so this must run on each open for the
        // cascade below to work; deleting a profile then deletes its daily_prayer rows.
        db.execSQL("PRAGMA foreign_keys = ON;");
        db.execSQL(
                "CREATE TABLE IF NOT EXISTS daily_prayer (" +
                "id INTEGER NOT NULL, " +
                "time INTEGER NOT NULL, " +
                "date TEXT NOT NULL, " +
                "status INTEGER NOT NULL, " +
                "PRIMARY KEY(id, time), " +
                "FOREIGN KEY(id) REFERENCES profiles(id) ON DELETE CASCADE" +
                ")");
    }
}
