/*
 * Checks that the remove-ads button makes the user premium only when BillingManager reports
 * payment, and that the continue button starts MainActivity. The static premium flag and the
 * billing singleton's paid state outlive a single test, so both are reset before and after each
 * one.
 */
package myapps.expensetracker.spendingmanager.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.constants.AppConstants;
import myapps.expensetracker.spendingmanager.R;
import myapps.expensetracker.spendingmanager.utilities.BillingManager;

@RunWith(RobolectricTestRunner.class)
public class RemoveAdsActivityTest {

    @Before
    @After
    public void reset() {
        AppConstants.isPremium = false;
        BillingManager.getInstance().setPaid(false);
    }

    @Test
    public void purchaseFollowsTheBillingAnswerAndContinueOpensTheMainScreen() {
        RemoveAdsActivity activity = Robolectric.buildActivity(RemoveAdsActivity.class).setup().get();

        // With payment not reported, a press leaves the flag false. The same button works after
        // setPaid(true), so the billing answer is read on each press.
        activity.findViewById(R.id.remove_ads).performClick();
        assertFalse(AppConstants.isPremium);
        BillingManager.getInstance().setPaid(true);
        activity.findViewById(R.id.remove_ads).performClick();
        assertTrue(AppConstants.isPremium);

        activity.findViewById(R.id.continue_to_app).performClick();
        // getNextStartedActivity returns the intent the continue button started.
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
