/*
 * Drives the categories screen of MainActivity through Robolectric. The screen lists expense
 * categories by default and income ones after the income tab is chosen. Adding or tapping a
 * category starts Add_Category, which the tests build from the started intent and save. A long
 * press asks before deleting, and a confirmed delete also removes the category's transactions.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestSupport.await;
import static testsupport.TestSupport.until;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.constants.AppConstants;
import app.model2.Category;
import app.model2.Transaction;
import app.viewmodel.RecordViewModel;
import app.viewmodel.SummaryViewModel;
import myapps.expensetracker.spendingmanager.R;
import myapps.expensetracker.spendingmanager.activities.Add_Category;
import myapps.expensetracker.spendingmanager.activities.MainActivity;
import myapps.expensetracker.spendingmanager.database.DateUtils;
import testsupport.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class CategoryFragmentTest {
    private MainActivity main;
    private RecordViewModel categories;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        // categoryMode is static, so it would carry over from an earlier test. It is reset here
        // before each test.
        AppConstants.categoryMode = 0;
        categories = new RecordViewModel(RuntimeEnvironment.getApplication());
    }

    private void seedAndOpen() {
        // The second argument is the type: Fuel and Gifts are expenses (0), Salary is income (1).
        categories.insertAll(Arrays.asList(new Category("Fuel", 0, null, 11), new Category("Gifts", 0, null, 12),
                new Category("Salary", 1, null, 13)));
        await(categories.getRecords(), list -> list.size() == 3);
        open();
    }

    private void open() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.open_categories).performClick();
        until(() -> main.findViewById(R.id.category_recycler) != null);
    }

    private void showIncome() {
        main.findViewById(R.id.income_linear).performClick();
        // Idles the main looper so the switch to the income list is applied before any assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private RecyclerView rows() {
        return main.findViewById(R.id.category_recycler);
    }

    /**
     * Reads only the rows currently attached to the recycler, in screen order.
     */
    private List<String> names() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows().getChildCount(); i++) {
            names.add(((TextView) rows().getChildAt(i).findViewById(R.id.transaction_category_name)).getText().toString());
        }
        return names;
    }

    /**
     * Opens the editor the categories screen started, waits for the name it shows first and saves
     * a new one.
     */
    private void saveInEditor(String shown, String name, int colorIndex) {
        Intent intent = shadowOf(main).getNextStartedActivity();
        Add_Category editor = Robolectric.buildActivity(Add_Category.class, intent).setup().get();
        EditText field = editor.findViewById(R.id.category_name);
        until(() -> field.getText().toString().equals(shown));
        field.setText(name);
        // Tapping an icon cell selects an icon, which the row later draws, hence the non-null
        // drawable check.
        editor.findViewById(R.id.icon_image).performClick();
        ((LinearLayout) editor.findViewById(R.id.category_colors)).getChildAt(colorIndex).performClick();
        editor.findViewById(R.id.save_category).performClick();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void showsExpenseCategoriesAndTheIncomeTabTheIncomeOnes() {
        seedAndOpen();
        until(() -> names().equals(Arrays.asList("Fuel", "Gifts")));
        showIncome();
        until(() -> names().equals(Arrays.asList("Salary")));
    }

    @Test
    public void addsAnExpenseAndAnIncomeCategoryWithIconAndColour() {
        open();
        main.findViewById(R.id.add_new_cat).performClick();
        saveInEditor("", "Rent", 2);
        until(() -> names().equals(Arrays.asList("Rent")));
        ImageView icon = rows().getChildAt(0).findViewById(R.id.transaction_category_icon);
        assertNotNull(icon.getDrawable());
        // The adapter paints the colour with setBackgroundColor, which leaves a ColorDrawable to
        // read back.
        assertEquals(main.getColor(R.color.cat_color_3), ((ColorDrawable) icon.getBackground()).getColor());

        showIncome();
        main.findViewById(R.id.add_new_cat).performClick();
        // Added while the income tab shows, so Bonus becomes income and the list shows it alone,
        // without Rent.
        saveInEditor("", "Bonus", 0);
        until(() -> names().equals(Arrays.asList("Bonus")));

        // Opened again, the screen shows its expense list and adds to it.
        open();
        main.findViewById(R.id.add_new_cat).performClick();
        saveInEditor("", "Tax", 1);
        // A fresh screen opens on expenses, so Tax joins Rent and Bonus is not listed.
        until(() -> names().equals(Arrays.asList("Rent", "Tax")));
    }

    @Test
    public void tappingACategoryEditsItAndKeepsItsType() {
        seedAndOpen();
        showIncome();
        until(() -> names().equals(Arrays.asList("Salary")));
        rows().getChildAt(0).performClick();
        // The editor opens on Salary's name. Saving it as Wages must keep type 1, which
        // getByType(1) below confirms.
        saveInEditor("Salary", "Wages", 4);
        until(() -> names().equals(Arrays.asList("Wages")));
        assertEquals(main.getColor(R.color.cat_color_5), await(categories.getByType(1), list -> list.size() == 1).get(0).getColor());
    }

    @Test
    public void deletingAsksFirstAndRemovesTheCategoryWithItsTransactions() {
        seedAndOpen();
        until(() -> names().size() == 2);
        // Takes the first expense row as Fuel's id. This relies on the query returning Fuel before
        // Gifts.
        int fuelId = await(categories.getByType(0), list -> list.size() == 2).get(0).getId();
        SummaryViewModel transactions = new SummaryViewModel(RuntimeEnvironment.getApplication());
        // One March transaction for Fuel in account 1. The delete below must remove it.
        transactions.insert(new Transaction(0, fuelId, 5.0, 1, DateUtils.parseDate("2026-03-05"), null, null));
        await(transactions.getByCategory("2026-03", fuelId, 1), list -> list.size() == 1);

        rows().getChildAt(0).performLongClick();
        assertEquals(main.getString(R.string.delete_category_item), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // No only closes the dialog, so the transaction is still there.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(1, await(transactions.getByCategory("2026-03", fuelId, 1), list -> true).size());
        rows().getChildAt(0).performLongClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        until(() -> names().equals(Arrays.asList("Gifts")));
        // Yes removes Fuel from the list and its transaction from the store.
        await(transactions.getByCategory("2026-03", fuelId, 1), List::isEmpty);
    }
}
