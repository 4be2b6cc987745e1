package app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import d.c.a.a.d.k;
import d.c.a.a.k.i_2;

import myapps.expensetracker.spendingmanager.R;

@SuppressLint("ViewConstructor")
public class ChartMarkerView extends d.c.a.a.c.h_2 {

    private final TextView contentView;

    public ChartMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        contentView = findViewById(R.id.tvContent);
    }

    /**
     * Entries of type h_2 show k(); all others fall back to c(). The text is set before the super
     * call.
     */
    @Override
    public void a(k e, d.c.a.a.f.c_2 highlight) {

        if (e instanceof d.c.a.a.d.h_2) {

            d.c.a.a.d.h_2 chartEntry = (d.c.a.a.d.h_2) e;
            contentView.setText(i_2.h(chartEntry.k(), 0, true));
        } else {

            contentView.setText(i_2.h(e.c(), 0, true));
        }


        super.a(e, highlight);
    }

    // Centre the marker horizontally above the selected point
    @Override
    public d.c.a.a.k.e_2 getOffset() {
        // A 100×40 marker gets offset (-50, -40). Odd widths round toward zero, so 101 gives -50.
        return new d.c.a.a.k.e_2(-(getWidth() / 2), -getHeight());
    }
}
