/*
 * Drives the history screen of MainActivity through Robolectric, with the calendar pinned to
 * mid-March so March is shown first. Setup stores two categories and four transactions in account
 * 1: three in March (expenses 10.0 and 4.5, income 100.0) and one April expense of 2.0. Rows are
 * found by their amount text, such as "$ 4.5". The tests cover the list, the monthly totals, the
 * filters, moving between months, editing in place and deleting. A final test binds
 * TransactionAdapter directly to check a row with no date.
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import app.common.lib.utils.ImageUtils;
import app.constants.AppConstants;
import app.model2.Category;
import app.model2.Transaction;
import app.viewmodel.RecordViewModel;
import app.viewmodel.SummaryViewModel;
import myapps.expensetracker.spendingmanager.R;
import myapps.expensetracker.spendingmanager.activities.AddIncomeExpense;
import myapps.expensetracker.spendingmanager.activities.MainActivity;
import myapps.expensetracker.spendingmanager.adapters.TransactionAdapter;
import myapps.expensetracker.spendingmanager.database.DateUtils;
import testsupport.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class HistoryFragmentTest {
    private SummaryViewModel transactions;
    private MainActivity main;

    /**
     * Every transaction goes to account 1 with a note derived from its amount, so 10.0 gets "note
     * 10.0".
     */
    private void add(int type, int categoryId, double amount, String day, byte[] receipt) {
        transactions.insert(new Transaction(type, categoryId, amount, 1, DateUtils.parseDate(day), "note " + amount, receipt));
    }

    /**
     * Waits until account 1 holds exactly count transactions over the year, then returns them.
     */
    private List<Transaction> stored(int count) {
        return await(transactions.getBetween("2026-01", "2026-12", 1), list -> list.size() == count);
    }

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        // Both values are static, so they are set before each test: the symbol prefixes amounts,
        // and the fixed day puts the screen on March.
        AppConstants.currencySymbol = "$";
        AppConstants.calendar = Calendar.getInstance();
        AppConstants.calendar.set(2026, Calendar.MARCH, 15);
        transactions = new SummaryViewModel(RuntimeEnvironment.getApplication());
        RecordViewModel categories = new RecordViewModel(RuntimeEnvironment.getApplication());
        // Inserted in this order, Fuel and Salary are the categories that ids 1 and 2 refer to
        // below.
        for (Category category : new Category[]{new Category("Fuel", 0, null, 1), new Category("Salary", 1, null, 2)}) {
            categories.insert(category);
        }
        await(categories.getRecords(), list -> list.size() == 2);
        add(0, 1, 10.0, "2026-03-05", ImageUtils.toBytes(Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888)));
        add(0, 1, 4.5, "2026-03-05", null);
        add(1, 2, 100.0, "2026-03-20", null);
        add(0, 1, 2.0, "2026-04-02", null);
        stored(4);

        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.open_history).performClick();
        // Only the three March transactions are listed at first, since the April one is in a later
        // month.
        rowsUntil(3);
    }

    private ViewGroup rowsUntil(int count) {
        until(() -> main.findViewById(R.id.history_recycler) != null
                && ((ViewGroup) main.findViewById(R.id.history_recycler)).getChildCount() == count);
        return main.findViewById(R.id.history_recycler);
    }

    private String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Matches the rendered amount exactly, so "$ 10.0" must be given as the adapter formats it.
     */
    private View row(String amount) {
        ViewGroup recycler = rowsUntil(3);
        for (int i = 0; i < recycler.getChildCount(); i++) {
            if (text(recycler.getChildAt(i), R.id.txt_amount).equals(amount)) {
                return recycler.getChildAt(i);
            }
        }
        throw new AssertionError("no row of " + amount);
    }

    @Test
    public void showsTheMonthsTransactionsWithCategoriesAndTotals() {
        until(() -> text(row("$ 100.0"), R.id.spending_cat_name).equals("Salary"));
        assertEquals("Fuel", text(row("$ 4.5"), R.id.spending_cat_name));
        assertEquals("Fuel", text(row("$ 10.0"), R.id.spending_cat_name));

        // Each total shows when it arrives.
        until(() -> text(main.getWindow().getDecorView(), R.id.Income).equals("$ 100.0"));
        until(() -> text(main.getWindow().getDecorView(), R.id.Expense).equals("$ 14.5"));

        // Every day of the month counts in its total.
        add(0, 1, 3.0, "2026-03-07", null);
        until(() -> text(main.getWindow().getDecorView(), R.id.Expense).equals("$ 17.5"));
    }

    @Test
    public void boxesFilterTheListAndArrowsMoveTheMonth() {
        // Income alone leaves the 100.0 row, expenses alone the two expense rows, and all three
        // again with the all box.
        main.findViewById(R.id.income_checkBox).performClick();
        assertEquals("$ 100.0", text(rowsUntil(1).getChildAt(0), R.id.txt_amount));
        main.findViewById(R.id.expense_checkBox).performClick();
        rowsUntil(2);
        main.findViewById(R.id.allCheckBox).performClick();
        rowsUntil(3);

        // The next arrow moves to April, whose only row is the 2.0 expense. The previous arrow
        // returns to March.
        main.findViewById(R.id.img_next).performClick();
        assertEquals("Apr 2026", text(main.getWindow().getDecorView(), R.id.lbl_toolbar_title));
        assertEquals("$ 2.0", text(rowsUntil(1).getChildAt(0), R.id.txt_amount));
        main.findViewById(R.id.img_pre).performClick();
        assertEquals("Mar 2026", text(main.getWindow().getDecorView(), R.id.lbl_toolbar_title));
        // The rows of the month's new list open the editor too.
        row("$ 10.0").performClick();
        // The tap opens the editor with the amount in the "amount" extra that
        // Navigator.openTransactionEditor sets.
        assertEquals(10.0, shadowOf(main).getNextStartedActivity().getDoubleExtra("amount", 0), 0);
    }

    @Test
    public void tappingATransactionOpensItAndSavingUpdatesItInPlace() {
        // Keeps the stored id of the 10.0 row, so the edit can be checked as an update of that row
        // rather than a new one.
        int rowKey = stored(4).stream().filter(t -> t.getAmount() == 10.0).findFirst().get().getId();
        row("$ 10.0").findViewById(R.id.transaction_linear).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(AddIncomeExpense.class.getName(), intent.getComponent().getClassName());

        AddIncomeExpense editor = Robolectric.buildActivity(AddIncomeExpense.class, intent).setup().get();
        EditText amount = editor.findViewById(R.id.transaction_amount);
        assertEquals("10.0", amount.getText().toString());
        assertEquals("note 10.0", text(editor.getWindow().getDecorView(), R.id.transaction_note));
        until(() -> text(editor.getWindow().getDecorView(), R.id.transaction_category_name).equals("Fuel"));
        amount.setText("12");
        editor.findViewById(R.id.save_transaction).performClick();

        // Changing 10.0 to 12 makes March's expense total 12 + 4.5 = 16.5.
        await(transactions.getMonthlyTotal("2026-03", 0, 1), total -> total != null && total == 16.5);
        Transaction edited = stored(4).stream().filter(t -> t.getId() == rowKey).findFirst().get();
        assertEquals(12.0, edited.getAmount(), 0);
        assertEquals("2026-03-05", DateUtils.formatDate(edited.getDate()));
        // The receipt is kept when no other is picked.
        assertNotNull(edited.getReceipt());
    }

    @Test
    public void longPressAndYesDeletesTheTransactionAndTheTotalFollows() {
        until(() -> text(main.getWindow().getDecorView(), R.id.Expense).equals("$ 14.5"));
        // The long press is consumed, so it opens no editor as well.
        assertTrue(row("$ 4.5").performLongClick());
        // Confirming removes the 4.5 row, leaving two rows, three stored transactions and an
        // expense total of 14.5 − 4.5 = 10.0.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        rowsUntil(2);
        assertEquals(3, stored(3).size());
        until(() -> text(main.getWindow().getDecorView(), R.id.Expense).equals("$ 10.0"));
    }

    @Test
    public void aTransactionWithoutADateShowsARowWithNoDate() {
        // Builds the adapter outside the fragment so that a transaction with a null date can be
        // bound directly.
        TransactionAdapter adapter = new TransactionAdapter(main);
        RecyclerView recycler = new RecyclerView(main);
        recycler.setLayoutManager(new LinearLayoutManager(main));
        recycler.setAdapter(adapter);
        adapter.setTransactions(Collections.singletonList(new Transaction(0, 1, 5.0, 1, null, null, null)));
        assertEquals("$ 5.0", text(recycler.getChildAt(0), R.id.txt_amount));
        // A null date leaves the date text empty while the amount still shows.
        assertEquals("", text(recycler.getChildAt(0), R.id.txt_date));
    }
}
