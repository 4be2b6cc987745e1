// Stand-in for androidx.room's CursorUtil.
package androidx.room.c1;

import android.database.Cursor;

public class b_2 {
    public static int e(Cursor cursor, String name) {
        return cursor.getColumnIndexOrThrow(name);
    }
}
