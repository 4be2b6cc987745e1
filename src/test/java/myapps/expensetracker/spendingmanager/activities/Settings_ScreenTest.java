/*
 * Drives the settings screen as a user would: it is opened through the main screen's settings
 * button, cards are tapped and their dialogs answered, and results are read from toasts, started
 * activities, preferences and the database. The local-drive tests grant storage permission first.
 * The drive tests point the drive.folder system property at a temporary folder, so exports land
 * there and imports read from it. Drive backups and restores finish off the main thread, so those
 * tests wait on the toast count before asserting. In the choose calls, exportlocalradio starts a
 * backup and exportgoogleradio a restore, as the toasts show.
 */
package myapps.expensetracker.spendingmanager.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.widget.RadioButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.Currency;
import java.util.List;

import app.constants.AppConstants;
import app.model2.Category;
import app.model2.Transaction;
import app.prefs.PrefKeys;
import app.prefs.PrefsStore;
import app.viewmodel.SummaryViewModel;
import myapps.expensetracker.spendingmanager.R;
import myapps.expensetracker.spendingmanager.database.AppDatabase;
import myapps.expensetracker.spendingmanager.database.DateUtils;
import testsupport.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class Settings_ScreenTest {
    @Rule
    public TemporaryFolder drive = new TemporaryFolder();

    /**
     * Runs both before and after each test, so neither the currency symbol nor the database of one
     * test reaches the next.
     */
    @Before
    @After
    public void reset() throws Exception {
        TestSupport.reset();
        AppConstants.currencySymbol = "$";
    }

    /**
     * Taps open_settings on a real main screen and builds the settings screen from the intent that
     * tap started, so the test gets the extras the app sends; the controller is returned for the
     * test that drives the lifecycle.
     */
    private static ActivityController<Settings_Screen> settings() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.open_settings).performClick();
        return Robolectric.buildActivity(Settings_Screen.class, shadowOf(main).getNextStartedActivity()).setup();
    }

    private static Settings_Screen openSettings() {
        return settings().get();
    }

    private static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Taps the card, checks the dialog's radio and confirms.
     */
    private static void choose(Settings_Screen activity, int card, int radio) {
        activity.findViewById(card).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(radio).performClick();
        // The same confirm button serves the dialogs of both the local and the drive cards.
        dialog.findViewById(R.id.okexport_localgoogle).performClick();
    }

    @Test
    public void choosingACurrencyStoresItsSymbolForTheRestartedApp() {
        Settings_Screen activity = openSettings();

        activity.findViewById(R.id.change_currency).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        List<CharSequence> rows = Arrays.asList(shadowOf(picker).getItems());
        // Picks the row whose text contains (EUR) instead of relying on a fixed index into the
        // picker's list.
        shadowOf(picker).clickOnItem(rows.indexOf(rows.stream().filter(row -> row.toString().contains("(EUR)")).findFirst().get()));

        assertEquals(SplashActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Starting a main screen, as the restart would, must leave AppConstants.currencySymbol at
        // the runtime's symbol for the euro.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(Currency.getInstance("EUR").getSymbol(), AppConstants.currencySymbol);
    }

    @Test
    public void theCheckToggleStoresItsStateAndRestarts() {
        Settings_Screen activity = openSettings();

        activity.findViewById(R.id.chkState).performClick();

        assertTrue(PrefsStore.getInstance(activity).getBoolean(PrefKeys.checkState, false));
        assertEquals(SplashActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void localImportBringsBackTheExportedData() {
        grantStorage();
        Settings_Screen activity = openSettings();
        AppDatabase.getInstance(activity).categoryDao().insert(new Category("Food", 0, null, 0));

        choose(activity, R.id.localDrive, R.id.exportlocalradio);
        assertEquals("Data Backup Successfully", ShadowToast.getTextOfLatestToast());
        // Later is added after the backup, so a restore that replaces the data must leave only
        // Food; a merge would give two rows.
        AppDatabase.getInstance(activity).categoryDao().insert(new Category("Later", 0, null, 0));
        choose(activity, R.id.localDrive, R.id.exportgoogleradio);

        assertEquals("Data Restore Successfully", ShadowToast.getTextOfLatestToast());
        // The predicate accepts the first delivery, because the local restore has already ended by
        // the time its toast is read above.
        List<Category> categories = TestSupport.await(AppDatabase.getInstance(activity).categoryDao().getAll(), list -> true);
        assertEquals(1, categories.size());
        assertEquals("Food", categories.get(0).getName());
    }

    @Test
    public void withoutStoragePermissionACardAsksForItAndTheGrantOpensTheDialog() {
        Settings_Screen activity = openSettings();

        activity.findViewById(R.id.localDrive).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The grant below must answer with this same request code for the screen to open the
        // dialog.
        assertEquals(100, request.requestCode);
        // No dialog has been shown yet in this test, since the card waits for the permission.
        assertNull(ShadowDialog.getLatestDialog());

        // Answers the request as the system would, so the screen's own callback opens the
        // local-drive dialog.
        activity.onRequestPermissionsResult(100, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Export to Local Drive", ((RadioButton) dialog.findViewById(R.id.exportlocalradio)).getText().toString());
    }

    @Test
    public void driveExportSendsTheThreeDatabaseFilesAndImportBringsThemBack() {
        // The property is process-wide and is not cleared afterwards, so each drive test sets it
        // again.
        System.setProperty("drive.folder", drive.getRoot().getPath());
        SummaryViewModel transactions = new SummaryViewModel(RuntimeEnvironment.getApplication());
        for (double amount : new double[]{1, 2, 3}) {
            transactions.insert(new Transaction(0, 1, amount, 1, DateUtils.parseDate("2026-03-05"), null, null));
        }
        List<Transaction> stored = TestSupport.await(transactions.getBetween("2026-03", "2026-03", 1), list -> list.size() == 3);
        grantStorage();
        Settings_Screen activity = openSettings();

        choose(activity, R.id.googleDrive, R.id.exportlocalradio);
        TestSupport.until(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("Data Backup SuccessFully", ShadowToast.getTextOfLatestToast());
        // One backup leaves three entries in the folder.
        assertEquals(3, drive.getRoot().list().length);

        transactions.delete(stored.get(0));
        // Waits until the database shows two rows, so three rows after the restore can only come
        // from the backup.
        TestSupport.await(transactions.getBetween("2026-03", "2026-03", 1), list -> list.size() == 2);
        choose(activity, R.id.googleDrive, R.id.exportgoogleradio);
        TestSupport.until(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("Data Restore SuccessFully", ShadowToast.getTextOfLatestToast());
        TestSupport.await(new SummaryViewModel(RuntimeEnvironment.getApplication()).getBetween("2026-03", "2026-03", 1), list -> list.size() == 3);
    }

    @Test
    public void driveImportTakesTheLatestExportAndAnEmptyDriveKeepsTheData() throws Exception {
        System.setProperty("drive.folder", drive.getRoot().getPath());
        SummaryViewModel transactions = new SummaryViewModel(RuntimeEnvironment.getApplication());
        for (double amount : new double[]{1, 2, 3, 4}) {
            transactions.insert(new Transaction(0, 1, amount, 1, DateUtils.parseDate("2026-03-05"), null, null));
        }
        List<Transaction> stored = TestSupport.await(transactions.getBetween("2026-03", "2026-03", 1), list -> list.size() == 4);
        grantStorage();
        Settings_Screen activity = openSettings();

        // Exports of 4, 3, 2 and 1 transactions: twelve files, more than the listing's page of ten.
        for (int i = 0; i < 4; i++) {
            // A final copy of the count for the lambda below; after the n-th backup, n toasts have
            // been shown.
            int exports = i + 1;
            choose(activity, R.id.googleDrive, R.id.exportlocalradio);
            TestSupport.until(() -> ShadowToast.shownToastCount() == exports);
            transactions.delete(stored.get(i));
            // Deleting stored.get(i) after each backup walks the table down to zero rows by the
            // last round.
            TestSupport.await(transactions.getBetween("2026-03", "2026-03", 1), list -> list.size() == 4 - exports);
        }
        choose(activity, R.id.googleDrive, R.id.exportgoogleradio);
        TestSupport.until(() -> ShadowToast.shownToastCount() == 5);
        assertEquals("Data Restore SuccessFully", ShadowToast.getTextOfLatestToast());
        // One row back means the newest backup was restored; the oldest would give four.
        TestSupport.await(new SummaryViewModel(RuntimeEnvironment.getApplication()).getBetween("2026-03", "2026-03", 1), list -> list.size() == 1);

        for (File backup : drive.getRoot().listFiles()) {
            // Each entry is a directory holding one file, which goes first because File.delete
            // does not remove a directory that still has contents.
            new File(backup, backup.list()[0]).delete();
            backup.delete();
        }
        choose(activity, R.id.googleDrive, R.id.exportgoogleradio);
        TestSupport.until(() -> ShadowToast.shownToastCount() == 6);
        // With nothing on the drive, the restore shows this toast and leaves the one row in place.
        assertEquals("Something went wrong... Try Again", ShadowToast.getTextOfLatestToast());
        TestSupport.await(new SummaryViewModel(RuntimeEnvironment.getApplication()).getBetween("2026-03", "2026-03", 1), list -> list.size() == 1);
    }

    @Test
    public void aDriveExportGoesOnWhileTheScreenIsLeft() {
        System.setProperty("drive.folder", drive.getRoot().getPath());
        grantStorage();
        ActivityController<Settings_Screen> settings = settings();

        choose(settings.get(), R.id.googleDrive, R.id.exportlocalradio);
        // Pauses and stops the screen while the backup is still running, before its toast is
        // awaited.
        settings.pause().stop();
        TestSupport.until(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("Data Backup SuccessFully", ShadowToast.getTextOfLatestToast());
        // Reads the screen's progressDialog field directly; it must be dismissed even though the
        // screen is stopped.
        assertFalse(settings.get().progressDialog.isShowing());
    }
}
