/*
 * Serves files from the app's cache directory to other apps as read-only content URIs, which the
 * backup share uses for its copy. Only openFile returns data; the other provider methods return
 * null or zero.
 */
package com.ixmenex.myramadan;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class CachedFileProvider extends ContentProvider {
    /**
     * The backup share builds its URI from this value, so the two must stay equal.
     */
    public static final String
            AUTHORITY = "com.ixmenex.myramadan.provider";

    @Override
    public boolean onCreate() {
        return (true);
    }

    @Override
    public Uri insert(Uri url, ContentValues values) {
        return (null);
    }

    @Override
    public int update(Uri url, ContentValues values, String where,
                      String[] whereArgs) {
        return (0);
    }

    @Override
    public int delete(Uri url, String where, String[] whereArgs) {
        return (0);
    }

    @Override
    public String getType(Uri url) {
        return (null);
    }

    @Override
    public Cursor query(Uri url, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        return (null);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String m) throws FileNotFoundException {
        String url = Uri.decode(uri.toString());
        File dir = getContext().getCacheDir();
        File file = new File(dir.getAbsolutePath(),
                Uri.parse(url).getLastPathSegment());
        try {
            // The file is opened only when its canonical path begins with the cache directory's
            // canonical path; otherwise, or on an I/O error, null is returned.
            if (file.getCanonicalPath().indexOf(getContext().getCacheDir().getCanonicalPath()) == 0) {
                return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            }
        } catch (IOException iox) {
            Log.e(null, iox.toString());
        }
        return null;
    }
}
