/*
 * Opens Add_Category in expense-category mode. It checks that a blank name shows the required-name
 * message, keeps the screen open and stores no category, and that the name field caps its length
 * at AppConstants.maxNameLength.
 */
package myapps.expensetracker.spendingmanager.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static testsupport.TestSupport.await;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.constants.AppConstants;
import app.viewmodel.RecordViewModel;
import myapps.expensetracker.spendingmanager.R;
import testsupport.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class Add_CategoryTest {

    @Before
    public void reset() throws Exception {
        TestSupport.reset();
    }

    @Test
    public void anEmptyNameIsNotSavedAndANameTakesAtMostMaxNameLength() {
        // The requestCode extra tells the editor which kind of category it is adding.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Add_Category.class)
                .putExtra("requestCode", AppConstants.requestAddExpenseCategory);
        Add_Category editor = Robolectric.buildActivity(Add_Category.class, intent).setup().get();
        EditText name = editor.findViewById(R.id.category_name);

        // Spaces only, so the name is rejected only if it is trimmed before the check.
        name.setText("  ");
        editor.findViewById(R.id.save_category).performClick();
        assertEquals(editor.getString(R.string.category_name_required), ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
        // Waits for an empty category list, confirming the rejected press stored nothing.
        await(new RecordViewModel(editor.getApplication()).getRecords(), List::isEmpty);

        // 26 letters go in, and the field keeps only maxNameLength of them, so the assertion needs
        // that limit to be below 26.
        name.setText("abcdefghijklmnopqrstuvwxyz");
        assertEquals(AppConstants.maxNameLength, name.length());
    }
}
