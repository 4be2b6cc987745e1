/*
 * Extends ViewPager so that a tap on the pager reports the index of the page showing at the moment
 * of the tap, read through getCurrentItem.
 */
package myapps.expensetracker.spendingmanager.adapters;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose tap tells the listener the page on show.
 */
public class ClickableViewPager extends ViewPager {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public ClickableViewPager(Context context) {
        super(context);
    }

    public ClickableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Installs a plain click listener, replacing any set before. A null listener would throw on
     * the first tap, not here.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        setOnClickListener(v -> listener.onItemClick(getCurrentItem()));
    }
}
