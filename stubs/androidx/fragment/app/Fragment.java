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
     * Set by the FragmentManager before onCreate runs.
     */
    Activity activity;
    View view;
    private FragmentManager childManager;

    public Fragment() {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    /**
     * The host activity, or null before the fragment is attached.
     */
    public Activity getActivity() {
        // Typed as Activity here; the library returns a FragmentActivity.
        return activity;
    }

    /**
     * The host activity; the fragment must be attached.
     */
    public Activity requireActivity() {
        if (activity == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return activity;
    }

    public String getString(int resId) {
        return requireActivity().getString(resId);
    }

    /**
     * The child fragment manager, whose containers are looked up in this fragment's view.
     */
    public FragmentManager getChildFragmentManager() {
        if (childManager == null) {
            childManager = new FragmentManager(requireActivity(), this);
        }
        return childManager;
    }

    /**
     * The view's lifecycle owner.
     */
    public LifecycleOwner getViewLifecycleOwner() {
        // Returns the fragment itself; the library returns a separate owner for the view and
        // throws when there is no view.
        return this;
    }

    public void startActivity(Intent intent) {
        requireActivity().startActivity(intent);
    }
}
