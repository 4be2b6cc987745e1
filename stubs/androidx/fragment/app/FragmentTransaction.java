// Stand-in for androidx.fragment.app.FragmentTransaction: replaces recorded here run together on the next main-looper turn.
package androidx.fragment.app;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class FragmentTransaction {
    private final FragmentManager manager;
    private final List<Runnable> operations = new ArrayList<>();

    FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    /**
     * The fragment's view takes the container's place.
     */
    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        operations.add(() -> manager.replace(containerViewId, fragment));
        return this;
    }

    /**
     * Runs on the next main-looper turn, so a container in a view still being built
     * exists by then.
     */
    public void commit() {
        // A second commit runs the replaces again; the library throws instead, and its commit
        // returns an id.
        new Handler(Looper.getMainLooper()).post(() -> {
            for (Runnable operation : operations) {
                operation.run();
            }
        });
    }
}
