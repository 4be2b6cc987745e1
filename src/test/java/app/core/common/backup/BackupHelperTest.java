/*
 * Checks that a restore with the current key fails when the newest backup was made under a
 * different key. It runs against a Settings_Screen activity driven by Robolectric. Each backup or
 * restore reports success through the callback, and the results are collected in call order.
 */
package app.core.common.backup;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.model2.Category;
import myapps.expensetracker.spendingmanager.activities.Settings_Screen;
import myapps.expensetracker.spendingmanager.database.AppDatabase;
import testsupport.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class BackupHelperTest {

    @Before
    public void reset() throws Exception {
        TestSupport.reset();
    }

    @Test
    public void restoreOfANewestBackupUnderAnotherKeyFails() {
        Settings_Screen activity = Robolectric.buildActivity(Settings_Screen.class).setup().get();
        List<Boolean> results = new ArrayList<>();
        BackupHelper helper = new BackupHelper(activity);
        helper.setDatabase(AppDatabase.getInstance(activity));
        // Stores one category so each backup has a row to write.
        AppDatabase.getInstance(activity).categoryDao().insert(new Category("Food", 0, null, 0));
        // Records only the success flag of each completed operation, in the order they finish.
        helper.setCallback((success, message, code) -> results.add(success));

        // Two backups, the second under another key, then a restore under the first key. The
        // expected result [true, true, false] shows that the restore reads the newest backup,
        // which it cannot open with "key".
        helper.setEncryptionKey("key");
        helper.startBackup();
        helper.setEncryptionKey("another key");
        helper.startBackup();
        helper.setEncryptionKey("key");
        helper.startRestore();

        assertEquals(Arrays.asList(true, true, false), results);
    }
}
