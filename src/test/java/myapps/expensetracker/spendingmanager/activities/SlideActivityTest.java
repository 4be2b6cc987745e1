/*
 * Walks the intro slides with the next button and the back key, then checks what finishing them
 * leaves behind: the remove-ads screen started, the slide flags stored, and nine default
 * categories and one default account written to the database.
 */
package myapps.expensetracker.spendingmanager.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestSupport.await;

import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.model2.Account;
import app.model2.Category;
import app.prefs.PrefKeys;
import app.prefs.PrefsStore;
import app.viewmodel.RecordViewModel;
import app.viewmodel.TransactionViewModel;
import myapps.expensetracker.spendingmanager.R;
import myapps.expensetracker.spendingmanager.adapters.ClickableViewPager;
import testsupport.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class SlideActivityTest {

    @Before
    public void reset() throws Exception {
        TestSupport.reset();
    }

    @Test
    public void pagesStepForwardAndBackAndDoneStoresTheDefaultsAndOpensRemoveAds() {
        SlideActivity activity = Robolectric.buildActivity(SlideActivity.class).setup().get();
        ClickableViewPager pager = activity.findViewById(R.id.view_pager_slide);
        TextView next = activity.findViewById(R.id.next_slide);

        next.performClick();
        // Two taps from page 0 reach page 2, the last, where the button reads DONE.
        next.performClick();
        assertEquals(2, pager.getCurrentItem());
        assertEquals("DONE", next.getText().toString());
        // Back steps one page and sets the label back to Next.
        activity.onBackPressed();
        assertEquals(1, pager.getCurrentItem());
        assertEquals("Next", next.getText().toString());
        next.performClick();
        // The first tap returns to page 2; the second, on DONE, finishes the slides.
        next.performClick();

        assertEquals(RemoveAdsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(PrefsStore.getInstance(activity).getBoolean(PrefKeys.showSlides, true));
        assertTrue(PrefsStore.getInstance(activity).getBoolean(PrefKeys.slidesSeen, false));

        List<Category> categories = await(ViewModelProviders.of(activity).get(RecordViewModel.class).getRecords(), list -> list.size() == 9);
        int income = 0;
        for (Category category : categories) {
            income += category.getType();
            assertTrue(category.getIcon().length > 0);
            assertTrue(category.getColor() != 0);
        }
        // With types 0 and 1, a sum of 1 means exactly one category of type 1 among the nine.
        assertEquals(1, income);
        // The ninth category, at index 8, must use cat_color_1, so the order of the returned list
        // matters here.
        assertEquals(activity.getColor(R.color.cat_color_1), categories.get(8).getColor());

        List<Account> accounts = await(ViewModelProviders.of(activity).get(TransactionViewModel.class).getAccounts(), list -> list.size() == 1);
        assertEquals("Personal", accounts.get(0).getAccountName());
        assertTrue(accounts.get(0).getImage().length > 0);
    }
}
