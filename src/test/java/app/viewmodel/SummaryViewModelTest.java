/*
 * Exercises SummaryViewModel's transaction lists and totals, which take an account and a
 * year-month or year-month-day string. setUp inserts five transactions over two accounts and two
 * months, then waits until both accounts report all their rows, so every test starts from a
 * complete fixture. The tests check list sizes; sums per type, category and range; the null
 * returned when no row matches; that a month without two digits matches nothing; and the update
 * and delete paths.
 */
package app.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static testsupport.TestSupport.await;

import java.util.List;
import java.util.Objects;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.model2.Transaction;
import myapps.expensetracker.spendingmanager.database.DateUtils;
import testsupport.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class SummaryViewModelTest {
    private SummaryViewModel transactions;

    /**
     * Parses the year-month-day string with DateUtils and leaves the last two constructor
     * arguments null.
     */
    private void add(int type, int categoryId, double amount, int account, String day) {
        transactions.insert(new Transaction(type, categoryId, amount, account, DateUtils.parseDate(day), null, null));
    }

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        transactions = new SummaryViewModel(RuntimeEnvironment.getApplication());
        // Fixture for account 1: two type-0 rows on one day (10.0 in category 5, 4.5 in category
        // 6), a type-1 row of 100.0 later that month, and a type-0 row of 2.0 in category 5 the
        // next month. Account 2 has a single type-0 row of 7.0.
        add(0, 5, 10.0, 1, "2026-03-05");
        add(0, 6, 4.5, 1, "2026-03-05");
        add(1, 9, 100.0, 1, "2026-03-20");
        add(0, 5, 2.0, 1, "2026-04-02");
        add(0, 5, 7.0, 2, "2026-03-05");
        // Waiting on both accounts makes sure all five inserts have landed before any test reads.
        await(transactions.getBetween("2026-01", "2026-12", 2), list -> list.size() == 1);
        await(transactions.getBetween("2026-01", "2026-12", 1), list -> list.size() == 4);
    }

    @Test
    public void listsAndTotalsTransactions() {
        // Only account 1 counts, so its first month holds two expenses and one income, and both
        // months together hold four rows. The account-2 row on the same day is left out.
        assertEquals(2, await(transactions.getByType("2026-03", 0, 1), Objects::nonNull).size());
        assertEquals(1, await(transactions.getByType("2026-03", 1, 1), Objects::nonNull).size());
        assertEquals(4, await(transactions.getBetween("2026-03", "2026-04", 1), Objects::nonNull).size());
        // For category 5 in the first month on account 1, only the 10.0 row matches. The 2.0 row
        // falls in the next month and the 7.0 row belongs to account 2.
        List<Transaction> top = await(transactions.getByCategory("2026-03", 5, 1), Objects::nonNull);
        assertEquals(1, top.size());
        assertEquals(10.0, top.get(0).getAmount(), 0);

        // Month total: 10.0 + 4.5 = 14.5. The day total is the same because both rows share the
        // day. Category 5 over both months is 10.0 + 2.0 = 12.0, and all expenses over both months
        // are 14.5 + 2.0 = 16.5.
        assertEquals(14.5, await(transactions.getMonthlyTotal("2026-03", 0, 1), Objects::nonNull), 0);
        assertEquals(14.5f, await(transactions.getDailyTotal("2026-03-05", 0, 1), Objects::nonNull), 0);
        assertEquals(12.0f, await(transactions.getCategoryTotalBetween("2026-03", "2026-04", 5, 0, 1), Objects::nonNull), 0);
        assertEquals(16.5f, await(transactions.getTotalBetween("2026-03", "2026-04", 0, 1), Objects::nonNull), 0);
    }

    @Test
    public void totalsAreNullWhenNothingMatches() {
        // The predicate accepts anything, null included, because a range with no rows gives null
        // rather than zero.
        assertNull(await(transactions.getMonthlyTotal("2026-05", 0, 1), value -> true));
        assertNull(await(transactions.getDailyTotal("2026-05-01", 0, 1), value -> true));
        assertNull(await(transactions.getCategoryTotalBetween("2026-05", "2026-06", 5, 0, 1), value -> true));
        assertNull(await(transactions.getTotalBetween("2026-05", "2026-06", 0, 1), value -> true));
    }

    @Test
    public void monthOutsideYearDashTwoDigitsMatchesNothing() {
        // A single-digit month matches none of the stored dates, so callers must pass zero-padded
        // months.
        assertEquals(0, await(transactions.getByType("2026-3", 0, 1), Objects::nonNull).size());
        assertEquals(0, await(transactions.getBetween("2026-3", "2026-4", 1), Objects::nonNull).size());
    }

    @Test
    public void changesAndRemovesTransactions() {
        // Raising the 10.0 row to 20.0 moves the category-5 total from 12.0 to 20.0 + 2.0 = 22.0.
        Transaction fuel = await(transactions.getByCategory("2026-03", 5, 1), list -> list.size() == 1).get(0);
        fuel.setAmount(20.0);
        transactions.update(fuel);
        await(transactions.getCategoryTotalBetween("2026-03", "2026-04", 5, 0, 1), total -> total != null && total == 22.0f);

        transactions.delete(fuel);
        await(transactions.getByCategory("2026-03", 5, 1), List::isEmpty);

        // After the 20.0 row is gone, deleting account 2 and then category 5 leaves account 1 with
        // only the 4.5 and 100.0 rows.
        transactions.deleteByAccount(2);
        await(transactions.getBetween("2026-01", "2026-12", 2), List::isEmpty);
        transactions.deleteByCategory(5);
        List<Transaction> left = await(transactions.getBetween("2026-01", "2026-12", 1), list -> list.size() == 2);
        for (Transaction transaction : left) {
            assertEquals(false, transaction.getCategoryId() == 5);
        }
    }
}
