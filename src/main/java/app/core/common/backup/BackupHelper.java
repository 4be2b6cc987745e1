/*
 * Copies the database file into an encrypted file named after the current time, and restores the
 * newest such file over the database file. Each run closes the database first. Set the database
 * and the callback before either start call, because both are used directly. Each run builds a
 * fresh BackupCipher and BackupKeyManager, so nothing carries over between calls except the files
 * in the folder.
 */
package app.core.common.backup;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import app.backup.crypto.BackupCipher;
import app.backup.crypto.BackupKeyManager;
import app.backup.crypto.Logger;
import myapps.expensetracker.spendingmanager.database.AppDatabase;

/**
 * Local backup and restore of the database file. A backup is the file encrypted with BackupCipher,
 * kept as a new dated file in the "backup" folder of the app's own storage; a restore decrypts the
 * newest one over the database file. Both run on the calling thread and end by calling the callback
 * with their success, a message and a code (0 on success, 1 on failure). Mode, progress and
 * cancelable are kept as set but change nothing: there is one backup place and no progress shows.
 */
public class BackupHelper {
    private final Activity activity;
    private int mode;
    private AppDatabase database;
    private boolean showProgress;
    private boolean cancelable;
    private String encryptionKey;
    /**
     * Number of encrypt-and-write attempts in startBackup. At 0 or below no attempt runs, and the
     * failure report carries null.
     */
    private int maxRetries = 1;
    private Logger callback;

    public BackupHelper(Activity activity) {
        this.activity = activity;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setDatabase(AppDatabase database) {
        this.database = database;
    }

    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setEncryptionKey(String encryptionKey) {
        this.encryptionKey = encryptionKey;
    }

    public void setMaxRetries(int maxRetries) {
        this.maxRetries = maxRetries;
    }

    public void setCallback(Logger callback) {
        this.callback = callback;
    }

    /**
     * Lives under getFilesDir, the app's private internal storage, and is rebuilt on each call
     * rather than cached.
     */
    private File backupFolder() {
        return new File(activity.getFilesDir(), "backup");
    }

    private SharedPreferences prefs() {
        return activity.getSharedPreferences("spending_tracker", Context.MODE_PRIVATE);
    }

    public void startBackup() {
        // Closing writes every change into the database file itself; the next query opens it again.
        database.close();
        File dbFile = activity.getDatabasePath("app_database");
        Exception failure = null;
        // Each attempt rereads the file, encrypts it again and builds a new name from the current
        // time. Only the last exception is reported.
        for (int attempt = 1; attempt <= maxRetries; attempt++) {
            try {
                byte[] encrypted = new BackupCipher().encrypt(prefs(), encryptionKey, new BackupKeyManager().readFileBytes(dbFile));
                File folder = backupFolder();
                folder.mkdirs();
                // Locale.US keeps the digits ASCII, and the fixed-width fields make text order
                // equal time order. The milliseconds separate backups taken within one second.
                String name = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date()) + ".aes";
                try (FileOutputStream out = new FileOutputStream(new File(folder, name))) {
                    out.write(encrypted);
                }
                callback.log(true, "Backup saved as " + name, 0);
                return;
            } catch (Exception e) {
                failure = e;
            }
        }
        callback.log(false, "Backup failed: " + failure, 1);
    }

    public void startRestore() {
        // Dated names sort in time order, so the last one is the newest backup.
        String[] names = backupFolder().list();
        // File.list returns null when the folder does not exist yet, as before any backup has been
        // made.
        if (names == null || names.length == 0) {
            callback.log(false, "No backup found", 1);
            return;
        }
        // Sorting is plain text order, so any other file in this folder whose name sorts last
        // would be picked instead.
        Arrays.sort(names);
        File newest = new File(backupFolder(), names[names.length - 1]);
        byte[] data;
        try {
            // Decryption happens while the database is still open, so a wrong key or an unreadable
            // file returns early and leaves the current data untouched.
            data = new BackupCipher().decrypt(prefs(), encryptionKey, new BackupKeyManager().readFileBytes(newest));
        } catch (Exception e) {
            callback.log(false, "Cannot decrypt " + newest.getName() + ": " + e, 1);
            return;
        }
        database.close();
        // Opening the stream truncates the existing database file before the decrypted bytes are
        // written in its place.
        try (FileOutputStream out = new FileOutputStream(activity.getDatabasePath("app_database"))) {
            out.write(data);
        } catch (IOException e) {
            callback.log(false, "Restore failed: " + e, 1);
            return;
        }
        // Clearing this static field drops the reference to the closed database object.
        AppDatabase.instance = null;
        callback.log(true, "Restored from " + newest.getName(), 0);
    }
}
