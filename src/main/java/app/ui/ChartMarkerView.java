package app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.Utils;

import myapps.expensetracker.spendingmanager.R;

@SuppressLint("ViewConstructor")
public class ChartMarkerView extends com.github.mikephil.charting.components.MarkerView {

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
    public void refreshContent(Entry e, com.github.mikephil.charting.highlight.Highlight highlight) {

        if (e instanceof com.github.mikephil.charting.data.CandleEntry) {

            com.github.mikephil.charting.data.CandleEntry chartEntry = (com.github.mikephil.charting.data.CandleEntry) e;
            contentView.setText(Utils.formatNumber(chartEntry.getHigh(), 0, true));
        } else {

            contentView.setText(Utils.formatNumber(e.getY(), 0, true));
        }


        super.refreshContent(e, highlight);
    }

    // Centre the marker horizontally above the selected point
    @Override
    public com.github.mikephil.charting.utils.MPPointF getOffset() {
        // A 100×40 marker gets offset (-50, -40). Odd widths round toward zero, so 101 gives -50.
        return new com.github.mikephil.charting.utils.MPPointF(-(getWidth() / 2), -getHeight());
    }
}
