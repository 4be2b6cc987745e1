package app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

import myapps.expensetracker.spendingmanager.R;

@SuppressLint("ViewConstructor")
public class ChartMarkerView extends MarkerView {

    private final TextView contentView;

    public ChartMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        contentView = findViewById(R.id.tvContent);
    }

    /**
     * Entries of type CandleEntry show getHigh(); all others fall back to getY(). The text is set before the super
     * call.
     */
    @Override
    public void refreshContent(Entry e, Highlight highlight) {

        if (e instanceof CandleEntry) {

            CandleEntry chartEntry = (CandleEntry) e;
            contentView.setText(Utils.formatNumber(chartEntry.getHigh(), 0, true));
        } else {

            contentView.setText(Utils.formatNumber(e.getY(), 0, true));
        }


        super.refreshContent(e, highlight);
    }

    // Centre the marker horizontally above the selected point
    @Override
    public MPPointF getOffset() {
        // A 100×40 marker gets offset (-50, -40). Odd widths round toward zero, so 101 gives -50.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
