// Stand-in for the chart library's marker view: a view built from a layout, shown over the selected entry.
package d.c.a.a.c;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import d.c.a.a.d.k;
import d.c.a.a.f.c_2;
import d.c.a.a.k.e_2;

public class h_2 extends RelativeLayout {

    public h_2(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    /**
     * Refreshes the marker for the entry: subclasses set their content first, then this measures
     * the marker again so that getOffset sees its new size.
     */
    public void a(k entry, c_2 highlight) {
        measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    /**
     * Where the marker's top left corner goes, from the selected point.
     */
    public e_2 getOffset() {
        return new e_2(0, 0);
    }
}
