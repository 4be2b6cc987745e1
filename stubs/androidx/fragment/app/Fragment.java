// Stand-in for androidx.fragment.app.Fragment: a part of a screen whose view a FragmentManager puts into a container.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

public class Fragment implements LifecycleOwner {
    /**
     * Set by the FragmentManager before s0 runs.
     */
    Activity activity;
    View view;
    private FragmentManager childManager;

    public Fragment() {
    }

    /**
     * onCreate.
     */
    public void s0(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /**
     * onViewCreated.
     */
    public void R0(View view, Bundle savedInstanceState) {
    }

    /**
     * The host activity, or null before the fragment is attached.
     */
    public Activity p() {
        return activity;
    }

    /**
     * The host activity; the fragment must be attached.
     */
    public Activity r1() {
        if (activity == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return activity;
    }

    /**
     * getString.
     */
    public String W(int resId) {
        return r1().getString(resId);
    }

    /**
     * The child fragment manager, whose containers are looked up in this fragment's view.
     */
    public FragmentManager v() {
        if (childManager == null) {
            childManager = new FragmentManager(r1(), this);
        }
        return childManager;
    }

    /**
     * The view's lifecycle owner.
     */
    public LifecycleOwner Z() {
        return this;
    }

    public void startActivity(Intent intent) {
        r1().startActivity(intent);
    }

    /**
     * startActivity.
     */
    public void I1(Intent intent) {
        startActivity(intent);
    }
}
