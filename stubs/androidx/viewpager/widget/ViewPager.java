// Stand-in for androidx.viewpager.widget.ViewPager: shows the current page of its adapter, one page at a time, with no swiping.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ViewPager extends FrameLayout {
    private PagerAdapter adapter;
    private int currentItem;
    /**
     * What the adapter returned for the page on show, or null when none is.
     */
    private Object currentPage;
    private OnPageChangeListener onPageChangeListener;

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the adapter's first page.
     */
    public void setAdapter(PagerAdapter adapter) {
        removeCurrentPage();
        this.adapter = adapter;
        currentItem = 0;
        showCurrentPage();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Moves to the page, kept within the adapter's pages, and tells the listener when the page
     * changes.
     */
    public void setCurrentItem(int item) {
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        int page = Math.max(0, Math.min(item, adapter.getCount() - 1));
        if (page == currentItem) {
            return;
        }
        removeCurrentPage();
        currentItem = page;
        showCurrentPage();
        if (onPageChangeListener != null) {
            // Only onPageSelected is ever called; onPageScrolled and onPageScrollStateChanged
            // never are, unlike the real ViewPager, which reports scrolling as it moves.
            onPageChangeListener.onPageSelected(page);
        }
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        onPageChangeListener = listener;
    }

    /**
     * Only the current page is kept, so the limit changes nothing.
     */
    public void setOffscreenPageLimit(int limit) {
    }

    /**
     * One page shows at a time, so there is no gap to set.
     */
    public void setPageMargin(int marginPixels) {
    }

    private void showCurrentPage() {
        if (adapter != null && adapter.getCount() > 0) {
            currentPage = adapter.instantiateItem(this, currentItem);
        }
    }

    private void removeCurrentPage() {
        if (currentPage != null) {
            adapter.destroyItem(this, currentItem, currentPage);
            currentPage = null;
        }
    }

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }
}
