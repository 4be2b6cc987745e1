// Stand-in for MPAndroidChart's bar chart: a plain bar for each entry, and the marker over the one selected.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

/**
 * MPAndroidChart names its bar chart BarChart and fills it through setData with a BarData; this
 * view takes entries and labels directly and draws no axes.
 */
public class BarChartView extends FrameLayout {
    private final LinearLayout bars;
    private final List<Entry> entries = new ArrayList<>();
    private MarkerView marker;

    public BarChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bars = new LinearLayout(context);
        addView(bars, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setMarker(MarkerView marker) {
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
    public void setEntries(List<Entry> entries, List<String> labels) {
        this.entries.clear();
        this.entries.addAll(entries);
        bars.removeAllViews();
        float largest = 0;
        for (Entry entry : entries) {
            largest = Math.max(largest, entry.getY());
        }
        for (int index = 0; index < entries.size(); index++) {
            LinearLayout column = new LinearLayout(getContext());
            column.setOrientation(LinearLayout.VERTICAL);
            column.setGravity(Gravity.BOTTOM);
            column.setWeightSum(largest);
            column.setContentDescription(labels.get(index));
            View bar = new View(getContext());
            bar.setBackgroundColor(Color.DKGRAY);
            column.addView(bar, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, entries.get(index).getY()));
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
        Entry entry = entries.get(index);
        marker.refreshContent(entry, new Highlight(entry.getX(), entry.getY()));
        View column = bars.getChildAt(index);
        View bar = ((LinearLayout) column).getChildAt(0);
        MPPointF offset = marker.getOffset();
        marker.setTranslationX(column.getLeft() + column.getWidth() / 2f + offset.x);
        marker.setTranslationY(bar.getTop() + offset.y);
        marker.setVisibility(VISIBLE);
        marker.bringToFront();
    }
}
