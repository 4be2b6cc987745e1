/*
 * Builds one ViewPager page for each entry of a list of numbers. Each page shows its entry as
 * text. Pages are inflated when the pager asks for them and removed when it drops them. The page
 * view itself serves as the key passed between instantiateItem and destroyItem.
 */
package myapps.expensetracker.spendingmanager.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

import myapps.expensetracker.spendingmanager.R;

/**
 * One onboarding page for each number, showing that number.
 */
public class SlidePagerAdapter extends PagerAdapter {

    private final Context context;
    private final List<Integer> pageNumbers;

    public SlidePagerAdapter(Context context, List<Integer> pageNumbers, Activity activity) {
        this.context = context;
        this.pageNumbers = pageNumbers;
    }

    @Override
    public int getCount() {
        return pageNumbers.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflates without attaching, because the next lines add the page to the container
        // explicitly.
        View page = LayoutInflater.from(context).inflate(R.layout.slide_page, container, false);
        TextView pageNumber = page.findViewById(R.id.slide_number);
        pageNumber.setText(String.valueOf(pageNumbers.get(position)));
        container.addView(page);
        // The returned view is the object the pager later hands to destroyItem, which removes this
        // same view.
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
