/*
 * Checks that RecordViewModel stores categories and returns them through its observable queries:
 * all records, by type and by id. Each write is followed by an await on a query whose predicate
 * only holds once that write is visible, so the test never reads a stale list. TestSupport.reset
 * gives every test an empty database, which is what makes the exact counts hold.
 */
package app.viewmodel;

import static org.junit.Assert.assertEquals;
import static testsupport.TestSupport.await;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.model2.Category;
import testsupport.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class RecordViewModelTest {
    private RecordViewModel categories;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        categories = new RecordViewModel(RuntimeEnvironment.getApplication());
    }

    @Test
    public void storesReadsChangesAndRemovesCategories() {
        // Two of the three categories have type 0 and one has type 1, so the by-type queries below
        // should give 2 and 1 rows.
        categories.insertAll(Arrays.asList(
                new Category("Fuel", 0, new byte[]{1}, 11),
                new Category("Gifts", 0, null, 12),
                new Category("Salary", 1, null, 13)));
        List<Category> all = await(categories.getRecords(), list -> list.size() == 3);
        // The test expects Fuel, the first one inserted, at index 0. Its generated id is reused by
        // the getById queries further down.
        Category fuel = all.get(0);
        assertEquals("Fuel", fuel.getName());
        assertEquals(11, fuel.getColor());

        assertEquals("Salary", await(categories.getByType(1), list -> list.size() == 1).get(0).getName());
        assertEquals(2, await(categories.getByType(0), list -> list.size() == 2).size());
        assertEquals("Fuel", await(categories.getById(fuel.getId()), list -> list.size() == 1).get(0).getName());

        categories.insert(new Category("Travel", 0, null, 14));
        await(categories.getRecords(), list -> list.size() == 4);
        // The new name reaches storage only through update, and the await below waits until
        // getById reports it.
        fuel.setName("Petrol");
        categories.update(fuel);
        await(categories.getById(fuel.getId()), list -> list.get(0).getName().equals("Petrol"));
        // Deleting Fuel from the four categories leaves three, which the final count checks.
        categories.delete(fuel);
        await(categories.getById(fuel.getId()), List::isEmpty);
        assertEquals(3, await(categories.getRecords(), list -> list.size() == 3).size());
    }
}
