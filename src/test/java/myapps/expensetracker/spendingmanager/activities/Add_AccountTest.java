/*
 * Checks that Add_Account refuses a blank account name with a toast and stays open, then saves a
 * real name on the next press. The saved accounts are read back through TransactionViewModel from
 * a freshly reset database.
 */
package myapps.expensetracker.spendingmanager.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static testsupport.TestSupport.await;

import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.model2.Account;
import app.viewmodel.TransactionViewModel;
import myapps.expensetracker.spendingmanager.R;
import testsupport.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class Add_AccountTest {

    @Before
    public void reset() throws Exception {
        TestSupport.reset();
    }

    @Test
    public void anEmptyNameIsNotSavedAndSaysSo() {
        Add_Account activity = Robolectric.buildActivity(Add_Account.class).setup().get();
        EditText name = activity.findViewById(R.id.account_name_edit);
        // The name is only spaces, so it counts as empty only after trimming.
        name.setText("  ");
        activity.findViewById(R.id.done).performClick();
        assertEquals("Please enter an account name", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // Writes run in order, so an account saved by the first press would come before this one.
        name.setText("Cash");
        activity.findViewById(R.id.done).performClick();
        // Waits for the first non-empty list; exactly one account shows the blank press stored
        // nothing.
        List<Account> accounts = await(new TransactionViewModel(activity.getApplication()).getAccounts(), list -> !list.isEmpty());
        assertEquals(1, accounts.size());
        assertEquals("Cash", accounts.get(0).getAccountName());
    }
}
