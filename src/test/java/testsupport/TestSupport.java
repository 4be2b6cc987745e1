/*
 * Helpers that reset shared singletons between tests and wait for background database work. The
 * until method repeatedly runs the main looper's pending tasks and checks a condition, and await
 * observes a LiveData through until.
 */
package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import app.prefs.PrefsStore;
import myapps.expensetracker.spendingmanager.database.AppDatabase;

/**
 * Queries and writes run on background threads and deliver on the main looper: these wait for them.
 */
public final class TestSupport {
    private TestSupport() {
    }

    /**
     * Static state outlives a test in one Robolectric sandbox: each test starts with a new database
     * and new preferences. The old database stays open for the earlier test's late writes.
     */
    public static void reset() throws ReflectiveOperationException {
        // The database singleton field is set directly, while PrefsStore's is cleared through
        // reflection with setAccessible.
        AppDatabase.instance = null;
        java.lang.reflect.Field prefs = PrefsStore.class.getDeclaredField("instance");
        prefs.setAccessible(true);
        prefs.set(null, null);
    }

    public static void until(BooleanSupplier condition) {
        // Gives up with an AssertionError after 30 seconds of wall time.
        long deadline = System.currentTimeMillis() + 30_000;
        while (true) {
            // Running posted tasks first lets postValue deliveries and committed fragment
            // transactions reach observers before the check.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting");
            }
            try {
                // The short sleep gives background threads time to finish between checks.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Observes the data and waits until a delivered value meets the condition.
     */
    public static <T> T await(LiveData<T> data, Predicate<T> condition) {
        AtomicReference<T> last = new AtomicReference<>();
        AtomicBoolean delivered = new AtomicBoolean();
        data.observe(new LifecycleOwner() {
        }, value -> {
            last.set(value);
            delivered.set(true);
        });
        // Both parts are needed: before any delivery the value is null, and it must not reach the
        // condition as if it had been delivered.
        until(() -> delivered.get() && condition.test(last.get()));
        return last.get();
    }
}
