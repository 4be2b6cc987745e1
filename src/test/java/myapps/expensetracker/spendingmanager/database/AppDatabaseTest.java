/*
 * Tests the database layer: a live category query delivers again after an insert, dates round-trip
 * through DateUtils in year-month-day form, and an existing file whose categories table lacks the
 * expected columns is refused with an IllegalStateException naming that table.
 */
package myapps.expensetracker.spendingmanager.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static testsupport.TestSupport.until;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.model2.Category;
import testsupport.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    @Test
    public void queryDeliversAgainAfterAWriteToItsTable() {
        LiveData<List<Category>> all = AppDatabase.getInstance(context).categoryDao().getAll();
        List<Integer> sizes = new ArrayList<>();
        // An empty anonymous owner; nothing removes its observer afterwards.
        all.observe(new androidx.lifecycle.LifecycleOwner() {
        }, list -> sizes.add(list.size()));
        // The first delivery comes before any insert.
        until(() -> sizes.size() == 1);

        AppDatabase.getInstance(context).categoryDao().insert(new Category("Fuel", 0, null, 1));
        until(() -> sizes.size() == 2);
        // The second delivery, caused by the insert, holds the one new row.
        assertEquals(Integer.valueOf(1), sizes.get(1));
    }

    @Test
    public void datesRoundTripAndUnreadableTextGivesNull() {
        assertEquals("2026-02-28", DateUtils.formatDate(DateUtils.parseDate("2026-02-28")));
        // Text in another format gives null instead of throwing.
        assertNull(DateUtils.parseDate("28/02/2026"));
        assertNull(DateUtils.formatDate(null));
    }

    @Test
    public void refusesATableOfAnotherShape() {
        // Writes app_database by hand before the app opens it: a categories table with only two
        // columns, and user version 3.
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("app_database"), null);
        db.execSQL("CREATE TABLE categories (categoryId INTEGER PRIMARY KEY, category_name TEXT)");
        db.setVersion(3);
        db.close();
        try {
            // The first database call opens the file and must fail on the table's shape.
            AppDatabase.getInstance(context).categoryDao().insert(new Category("Fuel", 0, null, 1));
            fail("a categories table without its columns was accepted");
        } catch (IllegalStateException expected) {
            assertTrue(expected.getMessage().contains("categories"));
        }
    }
}
