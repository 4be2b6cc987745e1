// Stand-in for the chart library's bar chart: a plain bar for each entry, and the marker over the one selected.
package d.c.a.a.c;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import d.c.a.a.d.k;
import d.c.a.a.f.c_2;
import d.c.a.a.k.e_2;

public class BarChartView extends FrameLayout {
    private final LinearLayout bars;
    private final List<k> entries = new ArrayList<>();
    private h_2 marker;

    public BarChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bars = new LinearLayout(context);
        addView(bars, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setMarker(h_2 marker) {
        if (this.marker != null) {
            removeView(this.marker);
        }
        this.marker = marker;
        marker.setVisibility(GONE);
        addView(marker, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Shows the entries as bars, in order, each as tall against the chart as its value against
     * the largest; labels name the bars. A shown marker is hidden.
     */
    public void setEntries(List<k> entries, List<String> labels) {
        this.entries.clear();
        this.entries.addAll(entries);
        bars.removeAllViews();
        float largest = 0;
        for (k entry : entries) {
            largest = Math.max(largest, entry.c());
        }
        for (int index = 0; index < entries.size(); index++) {
            LinearLayout column = new LinearLayout(getContext());
            column.setOrientation(LinearLayout.VERTICAL);
            column.setGravity(Gravity.BOTTOM);
            column.setWeightSum(largest);
            column.setContentDescription(labels.get(index));
            View bar = new View(getContext());
            bar.setBackgroundColor(Color.DKGRAY);
            column.addView(bar, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, entries.get(index).c()));
            final int selected = index;
            column.setOnClickListener(view -> select(selected));
            bars.addView(column, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        if (marker != null) {
            marker.setVisibility(GONE);
        }
    }

    /**
     * Hands the entry and its highlight to the marker and shows the marker over the entry's bar.
     */
    private void select(int index) {
        if (marker == null) {
            return;
        }
        k entry = entries.get(index);
        marker.a(entry, new c_2(entry.getX(), entry.c()));
        View column = bars.getChildAt(index);
        View bar = ((LinearLayout) column).getChildAt(0);
        e_2 offset = marker.getOffset();
        marker.setTranslationX(column.getLeft() + column.getWidth() / 2f + offset.x);
        marker.setTranslationY(bar.getTop() + offset.y);
        marker.setVisibility(VISIBLE);
        marker.bringToFront();
    }
}
