// Stand-in for the library class androidx.core.content.a: a permission check.
package androidx.core.content;

import android.content.Context;

public final class a {

    private a() {
    }

    /**
     * checkSelfPermission: 0 when granted.
     */
    public static int a(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
