// Stand-in for the library class c.a.k.a.a: gets a drawable by id.
package c.a.k.a;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class a {

    private a() {
    }

    /**
     * getDrawable.
     */
    public static Drawable d(Context context, int resId) {
        return context.getDrawable(resId);
    }
}
