// Stand-in for androidx.room's database builder: r0.a(context, class, name), then c(), e() and d().
package androidx.room;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

public class r0<T extends s0> {
    private final Context context;
    private final Class<T> databaseClass;
    private final String name;
    private boolean allowMainThreadQueries;
    private boolean fallbackToDestructiveMigration;

    private r0(Context context, Class<T> databaseClass, String name) {
        this.context = context;
        this.databaseClass = databaseClass;
        this.name = name;
    }

    public static <T extends s0> r0<T> a(Context context, Class<T> databaseClass, String name) {
        return new r0<>(context, databaseClass, name);
    }

    /**
     * Allows queries on the main thread.
     */
    public r0<T> c() {
        allowMainThreadQueries = true;
        return this;
    }

    /**
     * Recreates the tables when the schema version changes.
     */
    public r0<T> e() {
        fallbackToDestructiveMigration = true;
        return this;
    }

    /**
     * Builds the generated class named after the database class with an _Impl suffix.
     */
    public T d() {
        T database;
        try {
            database = databaseClass.cast(Class.forName(databaseClass.getName() + "_Impl").getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot create " + databaseClass.getName() + "_Impl", e);
        }
        database.init(new c0(SupportSQLiteOpenHelper::new, context, name, allowMainThreadQueries, fallbackToDestructiveMigration));
        return database;
    }
}
