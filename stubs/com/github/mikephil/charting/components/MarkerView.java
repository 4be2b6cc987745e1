// Stand-in for com.github.mikephil.charting.components.MarkerView: a view built from a layout, shown over the selected entry.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

public class MarkerView extends RelativeLayout {

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    /**
     * Refreshes the marker for the entry: subclasses set their content first, then this measures
     * the marker again so that getOffset sees its new size.
     */
    public void refreshContent(Entry entry, Highlight highlight) {
        measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    /**
     * Where the marker's top left corner goes, from the selected point.
     */
    public MPPointF getOffset() {
        // Always a new point at zero; the real MarkerView returns an offset that setOffset can
        // change, which this stub lacks.
        return new MPPointF(0, 0);
    }
}
