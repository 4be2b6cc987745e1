// Stand-in for androidx.room's DatabaseConfiguration.
package androidx.room;

import android.content.Context;

import c.r.a.h_2;

public class c0 {
    public final h_2.c a;
    public final Context b;
    public final String c;
    final boolean allowMainThreadQueries;
    final boolean fallbackToDestructiveMigration;

    c0(h_2.c factory, Context context, String name, boolean allowMainThreadQueries, boolean fallbackToDestructiveMigration) {
        this.a = factory;
        this.b = context;
        this.c = name;
        this.allowMainThreadQueries = allowMainThreadQueries;
        this.fallbackToDestructiveMigration = fallbackToDestructiveMigration;
    }
}
