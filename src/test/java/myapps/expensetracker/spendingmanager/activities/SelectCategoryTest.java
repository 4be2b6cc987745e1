/*
 * Inserts one category of type 0 and one of type 1, then opens the category picker once for each
 * selected_position of 0 and 1. Each time the list must show exactly one row, and tapping it must
 * finish the picker with RESULT_OK and an intent holding the name and id of the stored category at
 * that position.
 */
package myapps.expensetracker.spendingmanager.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestSupport.await;
import static testsupport.TestSupport.until;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import app.constants.AppConstants;
import app.model2.Category;
import app.viewmodel.RecordViewModel;
import myapps.expensetracker.spendingmanager.R;
import testsupport.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class SelectCategoryTest {

    @Before
    public void reset() throws Exception {
        TestSupport.reset();
        // A static that outlives each test in the Robolectric sandbox, so it is set back before
        // every test.
        AppConstants.categoryMode = 0;
    }

    @Test
    public void returnsTheTappedExpenseOrIncomeCategory() {
        RecordViewModel categories = new RecordViewModel(RuntimeEnvironment.getApplication());
        categories.insertAll(Arrays.asList(new Category("Fuel", 0, null, 11), new Category("Salary", 1, null, 13)));
        // Waits until both rows come back from the database so their generated ids are known; the
        // loop pairs position 0 with Fuel and 1 with Salary, so it relies on this list keeping
        // insertion order.
        List<Category> stored = await(categories.getRecords(), list -> list.size() == 2);

        for (int position = 0; position < 2; position++) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectCategory.class).putExtra("selected_position", position);
            SelectCategory activity = Robolectric.buildActivity(SelectCategory.class, intent).setup().get();
            until(() -> activity.findViewById(R.id.category_recycler) != null
                    && ((RecyclerView) activity.findViewById(R.id.category_recycler)).getChildCount() == 1);
            ((RecyclerView) activity.findViewById(R.id.category_recycler)).getChildAt(0).performClick();

            assertTrue(activity.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
            Intent result = shadowOf(activity).getResultIntent();
            assertEquals(stored.get(position).getName(), result.getStringExtra("categoryName"));
            assertEquals(stored.get(position).getId(), result.getIntExtra("categoryId", 0));
        }
    }
}
