package myapps.expensetracker.spendingmanager.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProviders;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.model2.Account;
import app.model2.Category;
import app.prefs.PrefKeys;
import app.prefs.PrefsStore;
import app.viewmodel.RecordViewModel;
import app.viewmodel.TransactionViewModel;
import myapps.expensetracker.spendingmanager.R;
import myapps.expensetracker.spendingmanager.adapters.ClickableViewPager;
import myapps.expensetracker.spendingmanager.database.AppDatabase;

@RunWith(RobolectricTestRunner.class)
public class SlideActivityTest {

    @Before
    public void reset() throws Exception {
        Field instance = PrefsStore.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        AppDatabase.instance = null;
    }

    /**
     * Waits, for at most five seconds, until the rows reach the given count.
     */
    private <T> List<T> awaitRows(LiveData<List<T>> rows, int count) throws InterruptedException {
        AtomicReference<List<T>> latest = new AtomicReference<>();
        rows.observe(null, latest::set);
        long deadline = System.currentTimeMillis() + 5000;
        while ((latest.get() == null || latest.get().size() < count) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return latest.get();
    }

    @Test
    public void pagesStepForwardAndBackAndDoneStoresTheDefaultsAndOpensRemoveAds() throws Exception {
        SlideActivity activity = Robolectric.buildActivity(SlideActivity.class).setup().get();
        ClickableViewPager pager = activity.findViewById(R.id.view_pager_slide);
        TextView next = activity.findViewById(R.id.next_slide);

        next.performClick();
        next.performClick();
        assertEquals(2, pager.getCurrentItem());
        assertEquals("DONE", next.getText().toString());
        activity.onBackPressed();
        assertEquals(1, pager.getCurrentItem());
        assertEquals("Next", next.getText().toString());
        next.performClick();
        next.performClick();

        assertEquals(RemoveAdsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(PrefsStore.getInstance(activity).getBoolean(PrefKeys.showSlides, true));
        assertTrue(PrefsStore.getInstance(activity).getBoolean(PrefKeys.slidesSeen, false));

        List<Category> categories = awaitRows(ViewModelProviders.of(activity).get(RecordViewModel.class).getRecords(), 9);
        assertEquals(9, categories.size());
        int income = 0;
        for (Category category : categories) {
            income += category.getType();
            assertTrue(category.getIcon().length > 0);
            assertTrue(category.getColor() != 0);
        }
        assertEquals(1, income);
        assertEquals(activity.getColor(R.color.cat_color_1), categories.get(8).getColor());

        List<Account> accounts = awaitRows(ViewModelProviders.of(activity).get(TransactionViewModel.class).getTransactions(), 1);
        assertEquals(1, accounts.size());
        assertEquals("Personal", accounts.get(0).getAccountName());
        assertTrue(accounts.get(0).getImage().length > 0);
    }
}
