// Stand-in for androidx.core.app.ActivityCompat: hands permission calls to the activity's own methods.
package androidx.core.app;

import android.app.Activity;

public final class ActivityCompat {

    private ActivityCompat() {
    }

    public static boolean shouldShowRequestPermissionRationale(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // Null or empty permission names are not rejected here, unlike in the library.
        activity.requestPermissions(permissions, requestCode);
    }
}
