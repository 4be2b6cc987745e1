/*
 * start resolves the package's launch intent and builds that activity through its full setup. It
 * then advances the main looper by two seconds of simulated time and follows the next activity it
 * started, if there is one. printTexts walks the final window's view tree depth first.
 */
package myapps.expensetracker.spendingmanager;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Starts the app from the manifest's launcher activity, lets the splash delay pass and prints the
 * activity then on screen with the texts it shows. The default test run leaves it out; README.md
 * has the command.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Activity activity = launch(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        // Idling advances Robolectric's clock, so anything posted to the main thread with a delay
        // of up to two seconds runs now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Only one hand-off is followed; an activity started by the second screen is not launched.
        if (next != null) activity = launch(next);
        System.out.println("On screen: " + activity.getClass().getSimpleName());
        printTexts(activity.getWindow().getDecorView());
    }

    private Activity launch(Intent intent) throws ClassNotFoundException {
        // The intent must name an explicit component, and that class must extend Activity, or
        // asSubclass throws a ClassCastException.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private void printTexts(View view) {
        // isShown also checks the ancestors, so text under a hidden parent is not printed, though
        // the recursion still descends into every ViewGroup.
        if (view instanceof TextView && view.isShown()) System.out.println("  " + ((TextView) view).getText());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
