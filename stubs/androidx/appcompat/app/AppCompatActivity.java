// Stand-in for androidx.appcompat.app.AppCompatActivity: an Activity that is a LifecycleOwner and hosts fragments.
package androidx.appcompat.app;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

/**
 * Extends plain Activity; the library class extends FragmentActivity.
 */
public class AppCompatActivity extends Activity implements LifecycleOwner {
    private FragmentManager fragmentManager;

    /**
     * One manager per activity, made on first use.
     */
    public FragmentManager getSupportFragmentManager() {
        if (fragmentManager == null) {
            fragmentManager = new FragmentManager(this);
        }
        return fragmentManager;
    }
}
