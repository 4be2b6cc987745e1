// Stand-in for androidx.room's DatabaseConfiguration.
package androidx.room;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * Keeps only five settings, while Room's also carries migrations, callbacks and journal mode.
 */
public class DatabaseConfiguration {
    public final SupportSQLiteOpenHelper.Factory sqliteOpenHelperFactory;
    public final Context context;
    public final String name;
    final boolean allowMainThreadQueries;
    final boolean fallbackToDestructiveMigration;

    DatabaseConfiguration(SupportSQLiteOpenHelper.Factory factory, Context context, String name, boolean allowMainThreadQueries, boolean fallbackToDestructiveMigration) {
        this.sqliteOpenHelperFactory = factory;
        this.context = context;
        this.name = name;
        this.allowMainThreadQueries = allowMainThreadQueries;
        this.fallbackToDestructiveMigration = fallbackToDestructiveMigration;
    }
}
