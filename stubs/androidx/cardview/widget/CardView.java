// Stand-in for androidx.cardview.widget.CardView: a plain FrameLayout that layouts can use.
package androidx.cardview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Reads no card attributes (corner radius, elevation or card background), unlike the library.
 */
public class CardView extends FrameLayout {

    public CardView(Context context) {
        this(context, null);
    }

    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
