// Stand-in for androidx.room's CursorUtil.
package androidx.room.util;

import android.database.Cursor;

public class CursorUtil {
    /**
     * Room's version also retries backtick-quoted names.
     */
    public static int getColumnIndexOrThrow(Cursor cursor, String name) {
        return cursor.getColumnIndexOrThrow(name);
    }
}
