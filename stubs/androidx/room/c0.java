// Stand-in for androidx.room's DatabaseConfiguration.
package androidx.room;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

public class c0 {
    public final SupportSQLiteOpenHelper.Factory a;
    public final Context b;
    public final String c;
    final boolean allowMainThreadQueries;
    final boolean fallbackToDestructiveMigration;

    c0(SupportSQLiteOpenHelper.Factory factory, Context context, String name, boolean allowMainThreadQueries, boolean fallbackToDestructiveMigration) {
        this.a = factory;
        this.b = context;
        this.c = name;
        this.allowMainThreadQueries = allowMainThreadQueries;
        this.fallbackToDestructiveMigration = fallbackToDestructiveMigration;
    }
}
