// Stand-in for androidx.core.content.ContextCompat: a permission check.
package androidx.core.content;

import android.content.Context;

public final class ContextCompat {

    private ContextCompat() {
    }

    /**
     * 0 when granted.
     */
    public static int checkSelfPermission(Context context, String permission) {
        // No null check on the permission, unlike the library.
        return context.checkSelfPermission(permission);
    }
}
