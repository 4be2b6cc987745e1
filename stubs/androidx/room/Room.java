// Stand-in for androidx.room's Room and its RoomDatabase.Builder: Room.databaseBuilder(context, class, name), then allowMainThreadQueries(), fallbackToDestructiveMigration() and build().
package androidx.room;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

public class Room<T extends RoomDatabase> {
    private final Context context;
    private final Class<T> databaseClass;
    private final String name;
    private boolean allowMainThreadQueries;
    private boolean fallbackToDestructiveMigration;

    private Room(Context context, Class<T> databaseClass, String name) {
        this.context = context;
        this.databaseClass = databaseClass;
        this.name = name;
    }

    public static <T extends RoomDatabase> Room<T> databaseBuilder(Context context, Class<T> databaseClass, String name) {
        return new Room<>(context, databaseClass, name);
    }

    /**
     * Allows queries on the main thread.
     */
    public Room<T> allowMainThreadQueries() {
        allowMainThreadQueries = true;
        return this;
    }

    /**
     * Recreates the tables when the schema version changes.
     */
    public Room<T> fallbackToDestructiveMigration() {
        fallbackToDestructiveMigration = true;
        return this;
    }

    /**
     * Builds the generated class named after the database class with an _Impl suffix.
     */
    public T build() {
        T database;
        try {
            // getName is used here, so a nested class Outer.Db is looked up as Outer$Db_Impl; the
            // library replaces the dots of the canonical name and looks for Outer_Db_Impl.
            database = databaseClass.cast(Class.forName(databaseClass.getName() + "_Impl").getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot create " + databaseClass.getName() + "_Impl", e);
        }
        database.init(new DatabaseConfiguration(SupportSQLiteOpenHelper::new, context, name, allowMainThreadQueries, fallbackToDestructiveMigration));
        return database;
    }
}
