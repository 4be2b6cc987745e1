// Stand-in for androidx.sqlite's SupportSQLiteOpenHelper, with its configuration (b_2), factory (c) and callback (a).
package c.r.a;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class h_2 {
    private final SQLiteOpenHelper helper;
    private g_2 wrapped;

    public h_2(b_2 configuration) {
        final a callback = configuration.callback;
        helper = new SQLiteOpenHelper(configuration.context, configuration.name, null, callback.version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                callback.onCreate(wrap(db));
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                callback.onUpgrade(wrap(db), oldVersion, newVersion);
            }

            @Override
            public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                callback.onUpgrade(wrap(db), oldVersion, newVersion);
            }

            @Override
            public void onOpen(SQLiteDatabase db) {
                callback.onOpen(wrap(db));
            }
        };
        // Room's default journal mode: write-ahead logging, with -wal and -shm files beside the database.
        helper.setWriteAheadLoggingEnabled(true);
    }

    private synchronized g_2 wrap(SQLiteDatabase db) {
        if (wrapped == null || wrapped.database != db) {
            wrapped = new g_2(db);
        }
        return wrapped;
    }

    public g_2 getWritableDatabase() {
        return wrap(helper.getWritableDatabase());
    }

    public void close() {
        helper.close();
    }

    /**
     * What the helper tells its owner: the schema version and the create, upgrade and open steps.
     */
    public abstract static class a {
        public final int version;

        public a(int version) {
            this.version = version;
        }

        public abstract void onCreate(g_2 db);

        public abstract void onUpgrade(g_2 db, int oldVersion, int newVersion);

        public abstract void onOpen(g_2 db);
    }

    /**
     * The helper's configuration, which is also its own builder.
     */
    public static class b_2 {
        Context context;
        String name;
        a callback;

        public static b_2 a(Context context) {
            b_2 configuration = new b_2();
            configuration.context = context;
            return configuration;
        }

        public b_2 c(String name) {
            this.name = name;
            return this;
        }

        public b_2 b(a callback) {
            this.callback = callback;
            return this;
        }

        public b_2 a() {
            return this;
        }
    }

    public interface c {
        h_2 a(b_2 configuration);
    }
}
