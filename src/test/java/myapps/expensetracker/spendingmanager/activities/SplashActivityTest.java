/*
 * Checks where the splash screen leads: nothing is started at once, and after two seconds of
 * main-looper time the slides open on a first start and the main screen once showSlides is false.
 */
package myapps.expensetracker.spendingmanager.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.prefs.PrefKeys;
import app.prefs.PrefsStore;
import testsupport.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void reset() throws Exception {
        TestSupport.reset();
    }

    private String screenAfterDelay() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(shadowOf(splash).peekNextStartedActivity());
        // Runs every main-looper task due within two seconds of simulated time, which covers the
        // splash delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void firstStartShowsTheSlidesAfterTheDelay() {
        assertEquals(SlideActivity.class.getName(), screenAfterDelay());
    }

    @Test
    public void laterStartShowsTheMainScreen() {
        // Only this flag differs from a first start; with it unset, the slides show.
        PrefsStore.getInstance(RuntimeEnvironment.getApplication()).putBoolean(PrefKeys.showSlides, false);
        assertEquals(MainActivity.class.getName(), screenAfterDelay());
    }
}
