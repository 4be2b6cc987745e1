/*
 * Checks what MainActivity reads when it starts. The currency symbol stored in PrefsStore replaces
 * the one in AppConstants, and the calendar's moment becomes AppConstants.selectedDate and
 * SelectedPeriod.current.
 */
package myapps.expensetracker.spendingmanager.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

import app.constants.AppConstants;
import app.prefs.PrefsStore;
import app.ui.SelectedPeriod;
import testsupport.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void reset() throws Exception {
        TestSupport.reset();
        // A different symbol is set first, so the assertion can only pass if the stored one was
        // loaded.
        AppConstants.currencySymbol = "$";
        AppConstants.calendar = Calendar.getInstance();
    }

    @Test
    public void opensWithTheStoredCurrencySymbolAndTheCalendarsDateAndMonth() {
        PrefsStore.getInstance(RuntimeEnvironment.getApplication()).putString("currency_symbol", "€");
        // With the time set to the second, only the zone offset of the formatted date varies. The
        // offset is a sign and four digits taken from the default zone, so it is matched by
        // pattern.
        AppConstants.calendar.set(2024, Calendar.MARCH, 5, 10, 20, 30);

        Robolectric.buildActivity(MainActivity.class).setup();

        assertEquals("€", AppConstants.currencySymbol);
        assertTrue(AppConstants.selectedDate, AppConstants.selectedDate.matches("2024-03-05 10:20:30[+-]\\d{4}"));
        assertEquals("2024-03", SelectedPeriod.current);
    }
}
