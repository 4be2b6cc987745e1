/*
 * Drives the transaction editor, AddIncomeExpense, as a user would: open it from MainActivity's
 * add button, fill it in, take a category from the SelectCategory result, then save. The stored
 * rows are read back through SummaryViewModel. The helpers openEditor, pickCategory, add and
 * pickDay chain these steps. setUp resets the database and the static AppConstants fields the
 * screens read. The tests cover saving both types with today's date, keeping a picked receipt
 * image, rejecting an empty amount, and keeping a picked day intact in another time zone,
 * including when a row is edited from the history list.
 */
package myapps.expensetracker.spendingmanager.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestSupport.await;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;

import app.common.lib.utils.ImageUtils;
import app.constants.AppConstants;
import app.model2.Transaction;
import app.viewmodel.SummaryViewModel;
import myapps.expensetracker.spendingmanager.R;
import myapps.expensetracker.spendingmanager.database.DateUtils;
import testsupport.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class AddIncomeExpenseTest {
    /**
     * Formatted once per test instance in the default zone. Queries use its first seven
     * characters, the year-month part.
     */
    private final String today = DateUtils.formatDate(new Date());
    private SummaryViewModel transactions;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        // The editor is expected to save under account 1, which every query below asks for.
        AppConstants.defaultAccountId = 1;
        // These fields are static and would otherwise carry over from an earlier test in the same
        // process.
        AppConstants.cachedBitmap = null;
        transactions = new SummaryViewModel(RuntimeEnvironment.getApplication());
    }

    /**
     * MainActivity's add button opens the editor.
     */
    private AddIncomeExpense openEditor() {
        // The editor is built from the very intent the button started, so it receives exactly the
        // extras MainActivity passes, including requestCode.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.add_transaction).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(AppConstants.requestAddTransaction, intent.getIntExtra("requestCode", 0));
        return Robolectric.buildActivity(AddIncomeExpense.class, intent).setup().get();
    }

    /**
     * SelectCategory is opened for the type and answers with the tapped category.
     */
    private void pickCategory(AddIncomeExpense editor, int selectedPosition, String name, int id) {
        editor.findViewById(R.id.transaction_category).performClick();
        Intent request = shadowOf(editor).getNextStartedActivity();
        assertEquals(SelectCategory.class.getName(), request.getComponent().getClassName());
        // The position sent to SelectCategory follows the chosen type: 0 for an expense and 1 for
        // an income, as add passes it.
        assertEquals(selectedPosition, request.getIntExtra("selected_position", -1));
        // receiveResult delivers the reply as a real activity result, and the editor is expected
        // to show the returned name at once.
        shadowOf(editor).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("categoryName", name).putExtra("categoryId", id));
        assertEquals(name, ((TextView) editor.findViewById(R.id.transaction_category_name)).getText().toString());
    }

    private Transaction add(boolean income, String amount, String name, int categoryId, String note) {
        AddIncomeExpense editor = openEditor();
        // Income is chosen before the category, so the category request already carries position
        // 1.
        if (income) {
            editor.findViewById(R.id.type_income).performClick();
        }
        ((EditText) editor.findViewById(R.id.transaction_amount)).setText(amount);
        pickCategory(editor, income ? 1 : 0, name, categoryId);
        ((EditText) editor.findViewById(R.id.transaction_note)).setText(note);
        editor.findViewById(R.id.save_transaction).performClick();
        // A successful save finishes the editor.
        assertTrue(editor.isFinishing());
        // Each type should hold exactly one row this month, because the database is reset per test
        // and each add call saves one row of its type.
        List<Transaction> added = await(transactions.getByType(today.substring(0, 7), income ? 1 : 0, 1), list -> list.size() == 1);
        return added.get(0);
    }

    @Test
    public void addsAnExpenseAndAnIncomeWithTodaysDate() {
        // An expense of 12.5 in category 3 and an income of 900 in category 7. Neither sets a
        // date, so both must carry today's.
        Transaction expense = add(false, "12.5", "Fuel", 3, "petrol");
        assertEquals(12.5, expense.getAmount(), 0);
        assertEquals(3, expense.getCategoryId());
        assertEquals("petrol", expense.getNote());
        assertEquals(today, DateUtils.formatDate(expense.getDate()));

        Transaction income = add(true, "900", "Salary", 7, "march");
        assertEquals(900.0, income.getAmount(), 0);
        assertEquals(7, income.getCategoryId());
        assertEquals(today, DateUtils.formatDate(income.getDate()));
    }

    @Test
    public void aPickedReceiptIsStoredAsImageBytes() {
        AddIncomeExpense editor = openEditor();
        // The resolver serves the bytes of a real 3 by 2 bitmap for this uri, so the editor reads
        // image data as it would from a picker.
        Uri uri = Uri.parse("content://images/receipt");
        shadowOf(editor.getContentResolver()).registerInputStream(uri,
                new ByteArrayInputStream(ImageUtils.toBytes(Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888))));
        editor.findViewById(R.id.transaction_receipt).performClick();
        Intent chooser = shadowOf(editor).getNextStartedActivity();
        // The receipt button starts a chooser, and the picked uri is returned as that chooser's
        // result.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        shadowOf(editor).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(uri));
        ((EditText) editor.findViewById(R.id.transaction_amount)).setText("4");
        editor.findViewById(R.id.save_transaction).performClick();

        byte[] receipt = await(transactions.getByType(today.substring(0, 7), 0, 1), list -> list.size() == 1).get(0).getReceipt();
        assertNotNull(receipt);
        // The stored bytes decode to a bitmap of the original width, 3.
        assertEquals(3, ImageUtils.toBitmap(receipt).getWidth());
    }

    @Test
    public void anEmptyAmountIsNotSavedAndAMessageSaysSo() {
        AddIncomeExpense editor = openEditor();
        pickCategory(editor, 0, "Fuel", 3);
        // A category is picked but the amount is left empty, so the empty amount by itself has to
        // block the save.
        editor.findViewById(R.id.save_transaction).performClick();

        assertEquals(editor.getString(R.string.enter_amount), ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
        // A range covering every four-digit year shows that nothing was stored for account 1.
        assertTrue(await(transactions.getBetween("0000-01", "9999-12", 1), Objects::nonNull).isEmpty());
    }

    private static void pickDay(AddIncomeExpense editor, int day) {
        editor.findViewById(R.id.transaction_date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Only the day changes, while year and month stay as the dialog opened them. The
        // positive-button click then confirms it the way tapping OK would.
        picker.updateDate(picker.getDatePicker().getYear(), picker.getDatePicker().getMonth(), day);
        picker.onClick(picker, DatePickerDialog.BUTTON_POSITIVE);
    }

    @Test
    public void theDayPickedIsTheDayShownAndStoredInAZoneFarFromIndias() {
        TimeZone deviceZone = TimeZone.getDefault();
        // The default zone is process-wide, so it is switched for this test only and restored in
        // finally.
        TimeZone.setDefault(TimeZone.getTimeZone("America/Los_Angeles"));
        try {
            // Rebuilt after the switch so the shared calendar works in the new zone.
            AppConstants.calendar = Calendar.getInstance();
            // The month is computed in the new zone, the same zone the editor works in.
            String month = DateUtils.formatDate(new Date()).substring(0, 7);
            // Days 1 and 3 are saved with amounts 1 and 3, giving two expense rows in the current
            // month.
            for (int day : new int[]{1, 3}) {
                AddIncomeExpense editor = openEditor();
                ((EditText) editor.findViewById(R.id.transaction_amount)).setText(String.valueOf(day));
                pickDay(editor, day);
                editor.findViewById(R.id.save_transaction).performClick();
            }
            await(transactions.getByType(month, 0, 1), list -> list.size() == 2);

            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            main.findViewById(R.id.open_history).performClick();
            // until polls because the history list fills asynchronously, so the recycler may be
            // missing or empty right after the click.
            TestSupport.until(() -> main.findViewById(R.id.history_recycler) != null
                    && ((ViewGroup) main.findViewById(R.id.history_recycler)).getChildCount() == 2);
            ViewGroup rows = main.findViewById(R.id.history_recycler);
            Map<String, View> rowsByDay = new HashMap<>();
            for (int i = 0; i < rows.getChildCount(); i++) {
                // Each row is keyed by the first two characters of its date text, which the test
                // expects to be the two-digit day. A day shifted by the zone change would not
                // produce the keys 01 and 03.
                rowsByDay.put(((TextView) rows.getChildAt(i).findViewById(R.id.txt_date)).getText().toString().substring(0, 2), rows.getChildAt(i));
            }
            assertEquals(new HashSet<>(Arrays.asList("01", "03")), rowsByDay.keySet());

            // Tapping a row opens the editor on that transaction. Moving it to day 5 must store
            // the 5th of the same month.
            rowsByDay.get("03").performClick();
            AddIncomeExpense editor = Robolectric.buildActivity(AddIncomeExpense.class, shadowOf(main).getNextStartedActivity()).setup().get();
            pickDay(editor, 5);
            editor.findViewById(R.id.save_transaction).performClick();
            await(transactions.getByType(month, 0, 1), list -> list.stream().anyMatch(t -> DateUtils.formatDate(t.getDate()).equals(month + "-05")));
        } finally {
            TimeZone.setDefault(deviceZone);
        }
    }
}
