/*
 * Robolectric tests that drive the backup screen and RestoreActivity against the app's real
 * database. Backup tests seed three profiles with fasting and tarawih rows, open the backup
 * destination, press backup, check the chooser intent, and then open the cached MyRamadan.mrd copy
 * as a read-only SQLite file. Restore tests write small SQLite files into the cache directory and
 * launch RestoreActivity on a content or file URI. They then check either that MainActivity starts
 * with the backed-up profiles, or that nothing starts and the old profile and its fasting row
 * remain. setUp resets the database before each test, and fields a, b and c carry the ids from
 * openBackup into later assertions.
 */
package com.ixmenex.myramadan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

/**
 * Jobs 13 and 14: backup to MyRamadan.mrd shared through CachedFileProvider, and RestoreActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class BackupRestoreTest {
    /**
     * The shared content URI the backup intent must carry; the restore tests open the same URI
     * through the content resolver.
     */
    private static final Uri SHARED = Uri.parse("content://com.ixmenex.myramadan.provider/MyRamadan.mrd");
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Profile ids from openBackup, in insertion order, used to build the expected id lists.
     */
    private long a, b, c;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetDatabase();
    }

    /**
     * Joins the first column of every result row with commas and returns an empty string when
     * there are no rows; for example, names A, B and C give "A,B,C". Callers add ORDER BY where
     * the order matters.
     */
    private static String rows(SQLiteDatabase db, String sql) {
        StringBuilder out = new StringBuilder();
        try (Cursor cursor = db.rawQuery(sql, null)) {
            while (cursor.moveToNext()) {
                out.append(out.length() > 0 ? "," : "").append(cursor.getString(0));
            }
        }
        return out.toString();
    }

    private static SQLiteDatabase db() {
        return MyDatabase.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase();
    }

    /**
     * Seeds profiles A, B and C, with true passed only for A. It then starts MainActivity and
     * navigates straight to the backup screen.
     */
    private MainActivity openBackup() {
        a = TestSupport.addProfile("A", 0, true);
        b = TestSupport.addProfile("B", 1, false);
        c = TestSupport.addProfile("C", 0, false);
        // Each profile gets one fasting row (day 1, status 2) and one tarawih row (day 2, status
        // 3), so a copy can show which rows were filtered out.
        for (long id : new long[]{a, b, c}) {
            db().execSQL("INSERT INTO fastings VALUES (?, 1, 2)", new Object[]{id});
            db().execSQL("INSERT INTO tarawihs VALUES (?, 2, 3)", new Object[]{id});
        }
        MainActivity activity = TestSupport.startMain();
        TestSupport.navController(activity).navigate(R.id.backup_fragment);
        TestSupport.idle();
        return activity;
    }

    /**
     * Presses backup and expects a chooser wrapping an ACTION_SEND of type application/myramadan
     * that streams SHARED. Returns the cache-directory file that this URI is expected to expose.
     */
    private static File backup(MainActivity activity) {
        activity.findViewById(R.id.backup_button).performClick();
        TestSupport.idle();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("application/myramadan", send.getType());
        assertEquals(SHARED, send.getParcelableExtra(Intent.EXTRA_STREAM));
        return new File(activity.getCacheDir(), "MyRamadan.mrd");
    }

    /**
     * Scrolls first because findViewHolderForAdapterPosition only finds holders that are laid out.
     * It then taps the given checkbox inside that row.
     */
    private static void click(MainActivity activity, int position, int check) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        list.scrollToPosition(position);
        TestSupport.idle();
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(check).performClick();
        TestSupport.idle();
    }

    @Test
    public void backupCopiesTheDatabaseAndTheProviderServesIt() throws Exception {
        MainActivity activity = openBackup();
        File copy = backup(activity);

        byte[] bytes = Files.readAllBytes(copy.toPath());
        // The copy must equal the live MyRamadan.db byte for byte, not merely hold the same rows.
        assertArrayEquals(Files.readAllBytes(activity.getDatabasePath("MyRamadan.db").toPath()), bytes);
        SQLiteDatabase read = SQLiteDatabase.openDatabase(copy.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        assertEquals("A,B,C", rows(read, "SELECT name FROM profiles ORDER BY id"));
        read.close();

        // The provider must be exported, or apps receiving the share could not read SHARED.
        assertTrue(app.getPackageManager().resolveContentProvider(CachedFileProvider.AUTHORITY, 0).exported);
        try (InputStream in = app.getContentResolver().openInputStream(SHARED)) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
        // Pressing restore on the backup screen must show a dialog.
        activity.findViewById(R.id.restore_button).performClick();
        TestSupport.idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // A symbolic link in the cache directory that points to a file outside it must not be
        // served: openFile returns null for it.
        CachedFileProvider provider = Robolectric.setupContentProvider(CachedFileProvider.class, CachedFileProvider.AUTHORITY);
        File secret = new File(app.getFilesDir(), "secret");
        Files.write(secret.toPath(), bytes);
        Files.createSymbolicLink(new File(app.getCacheDir(), "link").toPath(), secret.toPath());
        assertNull(provider.openFile(Uri.parse("content://" + CachedFileProvider.AUTHORITY + "/link"), "r"));
    }

    @Test
    public void uncheckedFastingsAndProfilesAreLeftOutOfTheCopy() {
        MainActivity activity = openBackup();
        click(activity, 0, R.id.fasting_check);
        click(activity, 2, R.id.profile_check);
        File copy = backup(activity);

        SQLiteDatabase read = SQLiteDatabase.openDatabase(copy.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        assertEquals(b + "", rows(read, "SELECT id FROM fastings"));
        assertEquals(a + "," + b, rows(read, "SELECT id FROM tarawihs ORDER BY id"));
        assertEquals("A,B", rows(read, "SELECT name FROM profiles ORDER BY id"));
        read.close();
    }

    /**
     * Builds a standalone SQLite file. With table false it has no tables. With table true, profile
     * i gets id i+6, name "Pi", image i%2 and active i-1, and one fasting row (id 8, day 3, status
     * 2) is added. For example, profiles=2 gives (7,P1,1,0) and (8,P2,0,1), so P2 owns the fasting
     * row.
     */
    private File backupFile(String name, int profiles, boolean table) {
        File file = new File(app.getCacheDir(), name);
        SQLiteDatabase out = SQLiteDatabase.openOrCreateDatabase(file, null);
        if (table) {
            out.execSQL("CREATE TABLE profiles (id INTEGER, name TEXT, image INTEGER, active INTEGER)");
            out.execSQL("CREATE TABLE fastings (id INTEGER, day INTEGER, status INTEGER)");
            for (int i = 1; i <= profiles; i++) {
                out.execSQL("INSERT INTO profiles VALUES (?, ?, ?, ?)", new Object[]{i + 6, "P" + i, i % 2, i - 1});
            }
            out.execSQL("INSERT INTO fastings VALUES (8, 3, 2)");
        }
        out.close();
        return file;
    }

    /**
     * Runs RestoreActivity through its full lifecycle on an ACTION_VIEW intent and returns the
     * next activity it started, or null if it started none.
     */
    private Intent restore(Uri uri) {
        RestoreActivity activity = Robolectric.buildActivity(RestoreActivity.class, new Intent(Intent.ACTION_VIEW, uri)).setup().get();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Adds an active "Old" profile with a fasting row on day 5, so each restore has something to
     * replace or leave alone.
     */
    private void addOld() {
        long old = TestSupport.addProfile("Old", 0, true);
        db().execSQL("INSERT INTO fastings VALUES (?, 5, 1)", new Object[]{old});
    }

    @Test
    public void openingABackupReplacesTheProfilesAndStartsMain() {
        File file = backupFile("MyRamadan.mrd", 2, true);
        PackageManager pm = app.getPackageManager();
        // Both a typed content intent and an untyped file path ending in .mrd must resolve to
        // RestoreActivity through the manifest.
        Intent typed = new Intent(Intent.ACTION_VIEW).setDataAndType(SHARED, "application/myramadan");
        assertEquals(RestoreActivity.class.getName(), pm.resolveActivity(typed, 0).activityInfo.name);
        Intent path = new Intent(Intent.ACTION_VIEW, Uri.parse("file:///sdcard/Download/MyRamadan.mrd"));
        assertEquals(RestoreActivity.class.getName(), pm.resolveActivity(path, 0).activityInfo.name);

        // Old is re-added on every pass, so both URI forms must remove it. The expected "P11,P20"
        // shows P1 active and P2 not, although the file stored P2 as active. The fasting row stays
        // joined to P2 as day 3, status 2.
        for (Uri uri : new Uri[]{SHARED, Uri.fromFile(file)}) {
            addOld();
            Intent started = restore(uri);
            assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
            assertEquals("P11,P20", rows(db(), "SELECT name || active FROM profiles ORDER BY id"));
            assertEquals("P2:3:2", rows(db(), "SELECT name || ':' || day || ':' || status FROM fastings LEFT JOIN profiles USING (id)"));
        }
    }

    @Test
    public void aBackupReadInPiecesIsRestoredWhole() throws Exception {
        File file = backupFile("MyRamadan.mrd", 2, true);
        // The provider hands out at most 512 bytes a read.
        shadowOf(app.getContentResolver()).registerInputStream(SHARED, new FilterInputStream(new FileInputStream(file)) {
            @Override
            public int read(byte[] b, int off, int len) throws IOException {
                // Capping each bulk read at 512 bytes means the restore must keep reading until
                // end of stream to get the whole database.
                return super.read(b, off, Math.min(len, 512));
            }
        });
        addOld();
        assertEquals(MainActivity.class.getName(), restore(SHARED).getComponent().getClassName());
        assertEquals("P11,P20", rows(db(), "SELECT name || active FROM profiles ORDER BY id"));
    }

    @Test
    public void aBackupWithoutProfilesOrWithTooManyOrNotADatabaseIsRefused() throws Exception {
        // Old must survive every refused file, so it is added once, before the loop.
        addOld();
        File text = new File(app.getCacheDir(), "d.mrd");
        // "Not a database. " is 16 characters, so 64 repeats give a 1024-byte text file.
        Files.write(text.toPath(), "Not a database. ".repeat(64).getBytes());
        File noImage = new File(app.getCacheDir(), "e.mrd");
        SQLiteDatabase out = SQLiteDatabase.openOrCreateDatabase(noImage, null);
        out.execSQL("CREATE TABLE profiles (id INTEGER, name TEXT)");
        out.execSQL("INSERT INTO profiles VALUES (1, 'P1')");
        out.close();
        // Refused in turn: no tables, tables with zero profiles, six profiles, plain text, and a
        // profiles table without the image and active columns. Each must start nothing and leave
        // Old with its day 5 fasting.
        for (File file : new File[]{backupFile("a.mrd", 1, false), backupFile("b.mrd", 0, true), backupFile("c.mrd", 6, true), text, noImage}) {
            assertNull(restore(Uri.fromFile(file)));
            assertEquals("Old1", rows(db(), "SELECT name || active FROM profiles"));
            assertEquals("Old5", rows(db(), "SELECT name || day FROM fastings LEFT JOIN profiles USING (id)"));
        }
    }
}
