/*
 * Checks that CategoryViewModel stores Account2 entries, updates them and filters them by month
 * and account. It inserts three entries and reads them back through getByMonth. Each read waits
 * until the asynchronous write is visible.
 */
package app.viewmodel;

import static org.junit.Assert.assertEquals;
import static testsupport.TestSupport.await;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.model2.Account2;
import myapps.expensetracker.spendingmanager.database.DateUtils;
import testsupport.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class CategoryViewModelTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    @Test
    public void storesChangesAndFiltersBudgetsByMonthAndAccount() {
        CategoryViewModel budgets = new CategoryViewModel(RuntimeEnvironment.getApplication());
        // The arguments are an amount, an account and a date. The three entries differ in account
        // or month so each filter can be told apart.
        budgets.insert(new Account2(100.0, 1, DateUtils.parseDate("2026-03-10")));
        budgets.insert(new Account2(50.0, 2, DateUtils.parseDate("2026-03-12")));
        budgets.insert(new Account2(70.0, 1, DateUtils.parseDate("2026-04-01")));

        // Only the 100.0 entry is in March for account 1: 50.0 belongs to account 2, and 70.0 is
        // in April.
        Account2 march = await(budgets.getByMonth("2026-03", 1), list -> list.size() == 1).get(0);
        assertEquals(100.0, march.getAmount(), 0);

        march.setAmount(120.0);
        budgets.update(march);
        // The update changes the stored March amount to 120.0. The April entry keeps its 70.0, so
        // the update touched only the row it was given.
        await(budgets.getByMonth("2026-03", 1), list -> list.size() == 1 && list.get(0).getAmount() == 120.0);
        assertEquals(70.0, await(budgets.getByMonth("2026-04", 1), list -> list.size() == 1).get(0).getAmount(), 0);
    }
}
