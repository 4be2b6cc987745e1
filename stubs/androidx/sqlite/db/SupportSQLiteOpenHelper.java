// Stand-in for androidx.sqlite's SupportSQLiteOpenHelper, with its Configuration, Factory and Callback.
package androidx.sqlite.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SupportSQLiteOpenHelper {
    private final SQLiteOpenHelper helper;
    private SupportSQLiteDatabase wrapped;

    public SupportSQLiteOpenHelper(Configuration configuration) {
        final Callback callback = configuration.callback;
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
                // A downgrade goes to onUpgrade; the library's Callback has its own onDowngrade,
                // which throws unless overridden, as RoomOpenHelper does by passing it to
                // onUpgrade.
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

    private synchronized SupportSQLiteDatabase wrap(SQLiteDatabase db) {
        if (wrapped == null || wrapped.database != db) {
            wrapped = new SupportSQLiteDatabase(db);
        }
        return wrapped;
    }

    public SupportSQLiteDatabase getWritableDatabase() {
        return wrap(helper.getWritableDatabase());
    }

    public void close() {
        helper.close();
    }

    /**
     * What the helper tells its owner: the schema version and the create, upgrade and open steps.
     */
    public abstract static class Callback {
        public final int version;

        public Callback(int version) {
            this.version = version;
        }

        public abstract void onCreate(SupportSQLiteDatabase db);

        public abstract void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion);

        public abstract void onOpen(SupportSQLiteDatabase db);
    }

    /**
     * The helper's configuration, which is also its own builder.
     */
    public static class Configuration {
        Context context;
        String name;
        Callback callback;

        public static Configuration builder(Context context) {
            Configuration configuration = new Configuration();
            configuration.context = context;
            return configuration;
        }

        public Configuration name(String name) {
            this.name = name;
            return this;
        }

        public Configuration callback(Callback callback) {
            this.callback = callback;
            return this;
        }

        public Configuration build() {
            // No check here; the library's build throws IllegalArgumentException when no callback
            // was set.
            return this;
        }
    }

    public interface Factory {
        SupportSQLiteOpenHelper create(Configuration configuration);
    }
}
