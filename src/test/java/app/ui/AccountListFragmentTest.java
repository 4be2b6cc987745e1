/*
 * Drives the accounts list inside MainActivity through Robolectric. Each test starts from two
 * stored accounts, one with an image and one without. The tests check the order and images of the
 * rows and the cutting of a long name. They also check that deleting an account removes its
 * transactions while the default account stays. The helpers open the list, wait for a row count
 * and confirm the delete dialog. The waits are needed because database writes finish
 * asynchronously.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestSupport.await;
import static testsupport.TestSupport.until;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.common.lib.utils.ImageUtils;
import app.model2.Account;
import app.model2.Transaction;
import app.viewmodel.SummaryViewModel;
import app.viewmodel.TransactionViewModel;
import myapps.expensetracker.spendingmanager.R;
import myapps.expensetracker.spendingmanager.activities.Add_Account;
import myapps.expensetracker.spendingmanager.activities.MainActivity;
import myapps.expensetracker.spendingmanager.database.DateUtils;
import testsupport.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class AccountListFragmentTest {
    private TransactionViewModel accounts;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        accounts = new TransactionViewModel(RuntimeEnvironment.getApplication());
        // Personal gets a 2×2 bitmap stored as bytes; Savings gets none. This lets the first test
        // check that an image is drawn.
        accounts.insert(new Account("Personal", ImageUtils.toBytes(Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888))));
        accounts.insert(new Account("Savings", null));
        // Blocks until both inserts are visible, so the activity never opens on a half-filled
        // table.
        await(accounts.getAccounts(), list -> list.size() == 2);
    }

    private void openAccounts(int count) {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.open_accounts).performClick();
        // Rows appear after an asynchronous load, so the helper polls until the recycler exists
        // and holds the expected count.
        until(() -> rows() != null && rows().getChildCount() == count);
    }

    private ViewGroup rows() {
        return activity.findViewById(R.id.account_recycler);
    }

    private String name(int row) {
        return ((TextView) rows().getChildAt(row).findViewById(R.id.account_name)).getText().toString();
    }

    /**
     * Taps the row's delete control, then confirms with the dialog's positive button. Idling the
     * main looper runs the work that the confirm posts.
     */
    private void deleteAndConfirm(int row) {
        rows().getChildAt(row).findViewById(R.id.account_delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsTheAccountsPersonalFirstWithItsImage() {
        openAccounts(2);
        assertEquals("Personal", name(0));
        assertEquals("Savings", name(1));
        assertNotNull(((ImageView) rows().getChildAt(0).findViewById(R.id.account_image)).getDrawable());
    }

    @Test
    public void anAddedAccountShowsInTheListWithItsNameCut() {
        openAccounts(2);
        activity.findViewById(R.id.add_new_acc).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Add_Account.class.getName(), intent.getComponent().getClassName());

        Add_Account add = Robolectric.buildActivity(Add_Account.class, intent).setup().get();
        ((EditText) add.findViewById(R.id.account_name_edit)).setText("Holiday savings 2026 fund");
        add.findViewById(R.id.done).performClick();
        // Saving finishes the editor. The new row then appears in the list already open.
        assertTrue(add.isFinishing());
        until(() -> rows().getChildCount() == 3);
        assertEquals("Holiday savings 2026", name(2));
    }

    @Test
    public void deletingRemovesTheAccountAndItsTransactionsButNotTheDefault() {
        SummaryViewModel transactions = new SummaryViewModel(RuntimeEnvironment.getApplication());
        // The fourth argument is the account: one transaction goes to account 1 and one to account
        // 2.
        transactions.insert(new Transaction(0, 5, 10.0, 1, DateUtils.parseDate("2026-03-05"), null, null));
        transactions.insert(new Transaction(0, 5, 7.0, 2, DateUtils.parseDate("2026-03-05"), null, null));
        // Waits until account 2's transaction is stored before the list opens.
        await(transactions.getBetween("2026-01", "2026-12", 2), list -> list.size() == 1);
        openAccounts(2);

        // Row 1 is Savings. Confirming deletes it, and its transaction leaves with it, while
        // account 1's transaction stays.
        deleteAndConfirm(1);
        until(() -> rows().getChildCount() == 1);
        await(transactions.getBetween("2026-01", "2026-12", 2), List::isEmpty);
        assertEquals(1, await(transactions.getBetween("2026-01", "2026-12", 1), list -> true).size());

        // Row 0, Personal, is the default account: the delete shows a toast and the account stays
        // stored and listed.
        deleteAndConfirm(0);
        assertEquals("Default account can't be deleted", ShadowToast.getTextOfLatestToast());
        assertEquals(1, await(accounts.getAccounts(), list -> true).size());
        assertEquals("Personal", name(0));
    }
}
