// Stand-in for androidx.viewpager.widget.PagerAdapter: makes and removes the pages a ViewPager shows.
package androidx.viewpager.widget;

import android.view.ViewGroup;

/**
 * Unlike the real PagerAdapter, asks subclasses for no isViewFromObject.
 */
public abstract class PagerAdapter {

    public abstract int getCount();

    /**
     * Adds the page at position to the container and returns the object that stands for it.
     */
    public abstract Object instantiateItem(ViewGroup container, int position);

    /**
     * Removes the page made by instantiateItem from the container.
     */
    public abstract void destroyItem(ViewGroup container, int position, Object object);
}
