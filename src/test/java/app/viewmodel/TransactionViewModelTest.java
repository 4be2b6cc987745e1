/*
 * Checks the account operations of TransactionViewModel against a freshly reset database: insert,
 * list, lookup by id, rename and delete. Every write is followed by an await whose predicate
 * describes the expected state, because results arrive asynchronously rather than when the write
 * call returns.
 */
package app.viewmodel;

import static org.junit.Assert.assertEquals;
import static testsupport.TestSupport.await;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.model2.Account;
import testsupport.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class TransactionViewModelTest {
    private TransactionViewModel accounts;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        accounts = new TransactionViewModel(RuntimeEnvironment.getApplication());
    }

    @Test
    public void storesListsFindsChangesAndRemovesAccounts() {
        accounts.insert(new Account("Personal", new byte[]{7}));
        // Waiting between the two inserts fixes which account is saved first, and the list is
        // expected in that order.
        await(accounts.getAccounts(), list -> list.size() == 1);
        accounts.insert(new Account("Business", null));
        List<Account> all = await(accounts.getAccounts(), list -> list.size() == 2);
        assertEquals("Personal", all.get(0).getAccountName());
        assertEquals("Business", all.get(1).getAccountName());
        Account business = all.get(1);

        assertEquals("Business", await(accounts.getById(business.getAccountId()), list -> list.size() == 1).get(0).getAccountName());

        // The rename is stored only through update. getById is then polled until the new name
        // appears.
        business.setAccountName("Work");
        accounts.update(business);
        await(accounts.getById(business.getAccountId()), list -> list.get(0).getAccountName().equals("Work"));
        accounts.delete(business);
        await(accounts.getById(business.getAccountId()), List::isEmpty);
        // Deleting the renamed account leaves only the first one.
        assertEquals("Personal", await(accounts.getAccounts(), list -> list.size() == 1).get(0).getAccountName());
    }
}
