// Stand-in for androidx.fragment.app.FragmentManager: puts fragments' views into container views of an activity or a parent fragment.
package androidx.fragment.app;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class FragmentManager {
    private final Activity activity;
    /**
     * Null for an activity's manager; for a child manager, the fragment whose view holds the
     * containers.
     */
    private final Fragment parent;

    public FragmentManager(Activity activity) {
        this(activity, null);
    }

    FragmentManager(Activity activity, Fragment parent) {
        this.activity = activity;
        this.parent = parent;
    }

    public Activity getActivity() {
        return activity;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    /**
     * Empties the container, then runs onCreate, onCreateView and onViewCreated and shows the fragment's view in it.
     */
    void replace(int containerViewId, Fragment fragment) {
        View root = parent == null ? activity.getWindow().getDecorView() : parent.view;
        ViewGroup container = root == null ? null : root.findViewById(containerViewId);
        if (container == null) {
            throw new IllegalArgumentException("No view found for id 0x" + Integer.toHexString(containerViewId) + " for fragment " + fragment);
        }
        // Removes every child of the container; the library removes only views of fragments added
        // there.
        container.removeAllViews();
        fragment.activity = activity;
        // Saved state is always null here, and there is no back stack.
        fragment.onCreate(null);
        View view = fragment.onCreateView(LayoutInflater.from(activity), container, null);
        fragment.view = view;
        if (view != null) {
            container.addView(view);
            fragment.onViewCreated(view, null);
        }
    }
}
