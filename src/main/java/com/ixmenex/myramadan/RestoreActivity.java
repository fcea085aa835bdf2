package com.ixmenex.myramadan;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class RestoreActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        Uri uri = intent.getData();
        if (uri == null) {
            return;
        }

        boolean success;
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            // get binary data from uri
            try {
                ContentResolver contentResolver = getContentResolver();
                AssetFileDescriptor assetFileDescriptor = contentResolver.openAssetFileDescriptor(uri, "r");
                int dataLength = (int) assetFileDescriptor.getLength();
                byte[] buffer = new byte[dataLength];
                InputStream inputStream = contentResolver.openInputStream(uri);
                if (inputStream != null) {
                    inputStream.read(buffer, 0, dataLength);
                    // write binary data to temp file
                    File tempFile = File.createTempFile("MyRamadan", ".mrd");
                    FileOutputStream fileOutputStream = new FileOutputStream(tempFile);
                    fileOutputStream.write(buffer);
                    fileOutputStream.close();

                    success = restoreFromPath(tempFile.getAbsolutePath());
                    tempFile.delete();
                    if (success) {
                        Intent startIntent = new Intent(this, MainActivity.class);
                        startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(startIntent);
                    }
                }
            } catch (IOException e) {
                Log.e(null, e.toString());
            } finally {
                finish();
            }
        } else {
            String path = uri.getEncodedPath();
            if (path == null) {
                return;
            }

            success = restoreFromPath(path);
            if (success) {
                Intent startIntent = new Intent(this, MainActivity.class);
                startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(startIntent);
                finish();
            }
        }
    }

    private boolean restoreFromPath(String path) {
        SQLiteDatabase backupDB = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);

        Cursor d = backupDB.rawQuery("SELECT DISTINCT tbl_name from sqlite_master where tbl_name = 'profiles';", null);
        if (d == null) {
            backupDB.close();
            return false;
        }

        if (d.getCount() == 0) {
            d.close();
            backupDB.close();
            return false;
        }

        d.close();

        Cursor c = backupDB.rawQuery("SELECT COUNT(id) FROM profiles;", null);
        if (!c.moveToNext()) {
            c.close();
            backupDB.close();
            return false;
        }

        int numProfiles = c.getInt(c.getColumnIndexOrThrow("COUNT(id)"));
        c.close();

        if (numProfiles == 0 || numProfiles > 5) {
            backupDB.close();
            return false;
        }

        MyDatabase myDatabase = MyDatabase.getInstance(this);
        SQLiteDatabase db = myDatabase.getWritableDatabase();

        db.beginTransaction();
        db.delete("profiles", null, null);

        ContentValues values = new ContentValues();
        Cursor p = backupDB.rawQuery("SELECT * FROM profiles;", null);
        while (p.moveToNext()) {
            int idProfile = p.getInt(p.getColumnIndexOrThrow("id"));
            String name = p.getString(p.getColumnIndexOrThrow("name"));
            int image = p.getInt(p.getColumnIndexOrThrow("image"));

            values.clear();
            values.put("name", name);
            values.put("image", image);
            long rowId = db.insertWithOnConflict("profiles", null, values, SQLiteDatabase.CONFLICT_IGNORE);
            if (rowId == -1) {
                p.close();
                backupDB.close();
                db.endTransaction();
                return false;
            }

            d = backupDB.rawQuery("SELECT DISTINCT tbl_name from sqlite_master where tbl_name = 'fastings';", null);
            if (d != null && d.getCount() > 0) {
                d.close();
                Cursor f = backupDB.rawQuery("SELECT day, status FROM fastings WHERE id = ?;", new String[]{String.valueOf(idProfile),});
                while (f.moveToNext()) {
                    int day = f.getInt(f.getColumnIndexOrThrow("day"));
                    int status = f.getInt(f.getColumnIndexOrThrow("status"));

                    values.clear();
                    values.put("id", rowId);
                    values.put("day", day);
                    values.put("status", status);
                    long id = db.insertWithOnConflict("fastings", null, values, SQLiteDatabase.CONFLICT_IGNORE);
                    if (id == -1) {
                        f.close();
                        p.close();
                        backupDB.close();
                        db.endTransaction();
                        return false;
                    }
                }

                f.close();
            }

            d = backupDB.rawQuery("SELECT DISTINCT tbl_name from sqlite_master where tbl_name = 'tarawihs';", null);
            if (d != null && d.getCount() > 0) {
                d.close();
                Cursor t = backupDB.rawQuery("SELECT day, status FROM tarawihs WHERE id = ?;", new String[]{String.valueOf(idProfile),});
                while (t.moveToNext()) {
                    int day = t.getInt(t.getColumnIndexOrThrow("day"));
                    int status = t.getInt(t.getColumnIndexOrThrow("status"));

                    values.clear();
                    values.put("id", rowId);
                    values.put("day", day);
                    values.put("status", status);
                    long id = db.insertWithOnConflict("tarawihs", null, values, SQLiteDatabase.CONFLICT_IGNORE);
                    if (id == -1) {
                        t.close();
                        p.close();
                        backupDB.close();
                        db.endTransaction();
                        return false;
                    }
                }

                t.close();
            }

            d = backupDB.rawQuery("SELECT DISTINCT tbl_name from sqlite_master where tbl_name = 'surahs';", null);
            if (d != null && d.getCount() > 0) {
                d.close();
                Cursor s = backupDB.rawQuery("SELECT day, status FROM surahs WHERE id = ?;", new String[]{String.valueOf(idProfile),});
                while (s.moveToNext()) {
                    int day = s.getInt(s.getColumnIndexOrThrow("day"));
                    int status = s.getInt(s.getColumnIndexOrThrow("status"));

                    values.clear();
                    values.put("id", rowId);
                    values.put("day", day);
                    values.put("status", status);
                    long id = db.insertWithOnConflict("surahs", null, values, SQLiteDatabase.CONFLICT_IGNORE);
                    if (id == -1) {
                        s.close();
                        p.close();
                        backupDB.close();
                        db.endTransaction();
                        return false;
                    }
                }

                s.close();
            }
        }

        p.close();
        values.clear();

        values.put("active", 1);
        String selectionCriteria = "id = (SELECT MIN(id) FROM profiles)";
        int rowsUpdated = db.update(
                "profiles",
                values,
                selectionCriteria,
                null);

        if (rowsUpdated == 1) {
            db.setTransactionSuccessful();
        }

        backupDB.close();
        db.endTransaction();

        return true;
    }
}
