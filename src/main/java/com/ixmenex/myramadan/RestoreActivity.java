/*
 * Restores profiles and their per-day records from an SQLite backup given as the intent's data
 * URI. onCreate copies content URIs to a temporary file, or uses the URI path directly otherwise,
 * and passes that path to restoreFromPath; on success it starts MainActivity and then finishes.
 * restoreFromPath checks that the backup has a profiles table with one to five rows, then, in one
 * transaction on the app database, replaces every profile and copies each profile's fastings,
 * tarawihs and surahs rows. If the intent or its URI is missing, onCreate returns without
 * finishing.
 */
package com.ixmenex.myramadan;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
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
        // A content URI has no file path SQLiteDatabase can open, so its bytes are copied into a
        // real file first.
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            // get binary data from uri
            ContentResolver contentResolver = getContentResolver();
            // Both are closed when the try ends, on success or error.
            try (AssetFileDescriptor assetFileDescriptor = contentResolver.openAssetFileDescriptor(uri, "r");
                 InputStream inputStream = contentResolver.openInputStream(uri)) {
                // Used only to size the copy buffer, since a backup whose length is known is
                // usually copied in a single read.
                int dataLength = (int) assetFileDescriptor.getLength();
                // The length may be unknown (-1) and a read may return fewer bytes, so the stream
                // is copied until it ends.
                byte[] buffer = new byte[dataLength > 0 ? dataLength : 8192];
                // When openInputStream returns null nothing is restored, and finally still
                // finishes the activity.
                if (inputStream != null) {
                    // write binary data to temp file
                    File tempFile = File.createTempFile("MyRamadan", ".mrd");
                    FileOutputStream fileOutputStream = new FileOutputStream(tempFile);
                    for (int read; (read = inputStream.read(buffer)) != -1; ) {
                        fileOutputStream.write(buffer, 0, read);
                    }
                    fileOutputStream.close();

                    success = restoreFromPath(tempFile.getAbsolutePath());
                    // The copy is deleted once restoreFromPath has returned, whether or not the
                    // restore worked.
                    tempFile.delete();
                    if (success) {
                        Intent startIntent = new Intent(this, MainActivity.class);
                        // NEW_TASK with CLEAR_TOP removes any activities above an existing
                        // MainActivity in its task before it is shown with the restored data.
                        startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(startIntent);
                    }
                }
            } catch (IOException e) {
                Log.e(null, e.toString());
            } finally {
                // Finishing in finally closes the activity after success, a failed restore, or an
                // IOException.
                finish();
            }
        } else {
            // Any other scheme, such as a file URI, is opened at its path as given.
            String path = uri.getPath();
            if (path == null) {
                finish();
                return;
            }

            success = restoreFromPath(path);
            if (success) {
                Intent startIntent = new Intent(this, MainActivity.class);
                startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(startIntent);
            }
            finish();
        }
    }

    private boolean restoreFromPath(String path) {
        SQLiteDatabase backupDB = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
        // Set before the transaction starts, so a failure can end it.
        SQLiteDatabase db = null;
        try {

            // A file without a profiles table is rejected before the app database is touched.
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

            // COUNT(id) is the label SQLite gives the expression's result column, so it is looked
            // up by that text.
            int numProfiles = c.getInt(c.getColumnIndexOrThrow("COUNT(id)"));
            c.close();

            // The backup must hold one to five profiles; for example 0 or 6 rejects the whole
            // restore with nothing changed.
            if (numProfiles == 0 || numProfiles > 5) {
                backupDB.close();
                return false;
            }

            MyDatabase myDatabase = MyDatabase.getInstance(this);
            db = myDatabase.getWritableDatabase();

            // Every write from here on shares one transaction; each early return ends it without
            // setTransactionSuccessful, which rolls back the delete and all inserts so the old
            // data stays.
            db.beginTransaction();
            // A null where clause deletes every existing profile.
            db.delete("profiles", null, null);

            ContentValues values = new ContentValues();
            Cursor p = backupDB.rawQuery("SELECT * FROM profiles;", null);
            while (p.moveToNext()) {
                // The backup's id is used only to find this profile's rows in the other backup
                // tables; the insert leaves id out, so the app database assigns a new one.
                int idProfile = p.getInt(p.getColumnIndexOrThrow("id"));
                String name = p.getString(p.getColumnIndexOrThrow("name"));
                int image = p.getInt(p.getColumnIndexOrThrow("image"));

                values.clear();
                values.put("name", name);
                values.put("image", image);
                // With CONFLICT_IGNORE a row a constraint rejects is skipped and -1 is returned,
                // and that aborts the whole restore.
                long rowId = db.insertWithOnConflict("profiles", null, values, SQLiteDatabase.CONFLICT_IGNORE);
                if (rowId == -1) {
                    p.close();
                    backupDB.close();
                    db.endTransaction();
                    return false;
                }

                // The table check runs again for each profile; each of the three day tables is
                // optional, and a missing one is skipped without failing.
                d = backupDB.rawQuery("SELECT DISTINCT tbl_name from sqlite_master where tbl_name = 'fastings';", null);
                if (d != null && d.getCount() > 0) {
                    d.close();
                    Cursor f = backupDB.rawQuery("SELECT day, status FROM fastings WHERE id = ?;", new String[]{String.valueOf(idProfile),});
                    while (f.moveToNext()) {
                        int day = f.getInt(f.getColumnIndexOrThrow("day"));
                        int status = f.getInt(f.getColumnIndexOrThrow("status"));

                        values.clear();
                        // Child rows are linked to the new rowId, not the backup id: backup
                        // profile 7 inserted as row 2 has its fastings stored with id 2.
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
                } else if (d != null) {
                    d.close();
                }

                // Tarawih rows are copied and relinked the same way as fastings.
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
                } else if (d != null) {
                    d.close();
                }

                // Surah rows are copied and relinked the same way as fastings.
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
                } else if (d != null) {
                    d.close();
                }
            }

            p.close();
            values.clear();

            values.put("active", 1);
            // The active flag is not copied from the backup; the profile with the smallest id
            // becomes the active one.
            String selectionCriteria = "id = (SELECT MIN(id) FROM profiles)";
            int rowsUpdated = db.update(
                    "profiles",
                    values,
                    selectionCriteria,
                    null);

            // The transaction commits only if exactly one profile was made active; otherwise
            // endTransaction rolls back the delete and every insert.
            if (rowsUpdated == 1) {
                db.setTransactionSuccessful();
            }

            backupDB.close();
            db.endTransaction();

            return true;
        } catch (SQLiteException | IllegalArgumentException e) {
            // Not a database, or a table or column is missing: nothing is restored.
            Log.e(null, e.toString());
            // db is still null when the failure comes before the app database is opened, and
            // ending an open transaction here without marking it successful rolls back any partial
            // restore.
            if (db != null && db.inTransaction()) {
                db.endTransaction();
            }
            backupDB.close();
            return false;
        }
    }
}
