/*
 * Checks the summary list and bar chart MainActivity shows for the month held in
 * AppConstants.calendar. The data is a fixed set of coloured categories and transactions spread
 * over types, months and accounts. setUp fixes the currency symbol and the month, inserts
 * categories with chosen ids, adds six transactions and waits until both accounts have all their
 * rows. rows polls until the recycler holds the expected number of children, because totals arrive
 * asynchronously; text reads one field of a row.
 */
package myapps.expensetracker.spendingmanager.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestSupport.await;
import static testsupport.TestSupport.until;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Calendar;

import app.constants.AppConstants;
import app.model2.Category;
import app.model2.Transaction;
import app.viewmodel.RecordViewModel;
import app.viewmodel.SummaryViewModel;
import myapps.expensetracker.spendingmanager.R;
import myapps.expensetracker.spendingmanager.database.DateUtils;
import testsupport.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class MainActivitySummaryTest {
    private SummaryViewModel transactions;

    /**
     * The id is set by hand so the transactions can refer to categories 1 to 3 by number.
     */
    private static Category category(int id, String name, int color) {
        Category category = new Category(name, 0, null, color);
        category.setId(id);
        return category;
    }

    private void add(int type, int categoryId, double amount, int account, String day) {
        transactions.insert(new Transaction(type, categoryId, amount, account, DateUtils.parseDate(day), null, null));
    }

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        AppConstants.currencySymbol = "$";
        AppConstants.calendar = Calendar.getInstance();
        // Fixes the displayed month to the fixture's, whatever today's date is.
        AppConstants.calendar.set(2026, Calendar.MARCH, 5);
        // The category without an expense this month comes first, so its total is delivered first.
        new RecordViewModel(RuntimeEnvironment.getApplication()).insertAll(Arrays.asList(
                category(1, "Gifts", 0xFF00FF00), category(2, "Rent", 0xFF0000FF), category(3, "Fuel", 0xFFFF0000)));
        transactions = new SummaryViewModel(RuntimeEnvironment.getApplication());
        // For the displayed month on account 1, the expense totals are Fuel 10.0 + 2.5 = 12.5 and
        // Rent 1250.0. Gifts has only an income, an expense in the previous month and an expense
        // on account 2, so it gets no row.
        add(0, 3, 10.0, 1, "2026-03-02");
        add(0, 3, 2.5, 1, "2026-03-20");
        add(0, 2, 1250.0, 1, "2026-03-01");
        add(1, 1, 40.0, 1, "2026-03-03");
        add(0, 1, 5.0, 1, "2026-02-27");
        add(0, 1, 6.0, 2, "2026-03-03");
        // Waiting on both accounts makes sure all six inserts have landed before an activity is
        // built.
        await(transactions.getBetween("2026-01", "2026-12", 1), list -> list.size() == 5);
        await(transactions.getBetween("2026-01", "2026-12", 2), list -> list.size() == 1);
    }

    private static ViewGroup rows(MainActivity activity, int count) {
        ViewGroup rows = activity.findViewById(R.id.summary_recycler);
        until(() -> rows.getChildCount() == count);
        return rows;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsEachExpenseCategorysMonthTotalWithItsNameAndColour() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Each amount is shown as the symbol, a space and the total's plain double text, and each
        // row's background is its category's colour. Rent is expected before Fuel.
        ViewGroup rows = rows(activity, 2);

        assertEquals("Rent", text(rows.getChildAt(0), R.id.invoice_category_name));
        assertEquals("$ 1250.0", text(rows.getChildAt(0), R.id.invoice_currecny_amount));
        assertEquals(0xFF0000FF, ((ColorDrawable) rows.getChildAt(0).findViewById(R.id.bg_view).getBackground()).getColor());
        assertEquals("Fuel", text(rows.getChildAt(1), R.id.invoice_category_name));
        assertEquals("$ 12.5", text(rows.getChildAt(1), R.id.invoice_currecny_amount));
        assertEquals(0xFFFF0000, ((ColorDrawable) rows.getChildAt(1).findViewById(R.id.bg_view).getBackground()).getColor());
    }

    @Test
    public void selectingABarShowsItsFormattedValueInTheMarker() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        rows(activity, 2);
        // The chart's first child holds one view per bar.
        ViewGroup bars = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.summary_chart)).getChildAt(0);

        // Bars go by name: Fuel, then Rent.
        assertEquals("Fuel", bars.getChildAt(0).getContentDescription());
        // The second bar is Rent. Its 1250.0 total is expected with a thousands separator and no
        // decimals.
        bars.getChildAt(1).performClick();

        TextView marker = activity.findViewById(R.id.tvContent);
        assertEquals("1,250", marker.getText().toString());
        // Selecting a bar is expected to make the marker's parent view visible.
        assertEquals(View.VISIBLE, ((View) marker.getParent()).getVisibility());
    }

    @Test
    public void addingAnExpenseAddsItsCategorysRow() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        rows(activity, 2);

        // A 7.0 expense for Gifts in the displayed month on account 1 gives Gifts a row, which is
        // expected at the top.
        add(0, 1, 7.0, 1, "2026-03-10");

        ViewGroup rows = rows(activity, 3);
        assertEquals("Gifts", text(rows.getChildAt(0), R.id.invoice_category_name));
        assertEquals("$ 7.0", text(rows.getChildAt(0), R.id.invoice_currecny_amount));
    }
}
