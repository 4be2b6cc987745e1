// Stand-in for androidx.room's RoomDatabase: opens the database through its helper and runs transactions.
package androidx.room;

import android.database.Cursor;
import android.os.Looper;

import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteStatement;

public abstract class RoomDatabase {
    protected volatile SupportSQLiteDatabase mDatabase;
    /**
     * Never filled here; the library fills it with the callbacks given to the builder's
     * addCallback.
     */
    protected List<Callback> mCallbacks;
    private SupportSQLiteOpenHelper openHelper;
    private InvalidationTracker invalidationTracker;
    private boolean allowMainThreadQueries;

    void init(DatabaseConfiguration configuration) {
        allowMainThreadQueries = configuration.allowMainThreadQueries;
        openHelper = createOpenHelper(configuration);
        invalidationTracker = createInvalidationTracker();
    }

    protected abstract SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration);

    protected abstract InvalidationTracker createInvalidationTracker();

    protected abstract Map<Class<?>, List<Class<?>>> getRequiredTypeConverters();

    public abstract Set<Class<? extends androidx.room.migration.AutoMigrationSpec>> getRequiredAutoMigrationSpecs();

    public abstract List<androidx.room.migration.Migration> getAutoMigrations(Map<Class<? extends androidx.room.migration.AutoMigrationSpec>, androidx.room.migration.AutoMigrationSpec> autoMigrationSpecs);

    public InvalidationTracker getInvalidationTracker() {
        return invalidationTracker;
    }

    /**
     * The tracker needs nothing from the opened database: it learns of writes when they commit.
     */
    protected void internalInitInvalidationTracker(SupportSQLiteDatabase db) {
    }

    private SupportSQLiteDatabase database() {
        return openHelper.getWritableDatabase();
    }

    /**
     * Refuses the main thread unless the builder allowed main-thread queries.
     */
    public void assertNotSuspendingTransaction() {
        // This is the library's assertNotMainThread check; the library's
        // assertNotSuspendingTransaction instead looks for a suspending transaction held on
        // another thread.
        if (!allowMainThreadQueries && Looper.getMainLooper().isCurrentThread()) {
            throw new IllegalStateException("Cannot access database on the main thread since it may potentially lock the UI for a long period of time.");
        }
    }

    public void beginTransaction() {
        database().beginTransaction();
    }

    public void setTransactionSuccessful() {
        database().setTransactionSuccessful();
    }

    /**
     * Ends the transaction; once the outermost one ends, the tracked queries run again.
     */
    public void endTransaction() {
        SupportSQLiteDatabase db = database();
        db.endTransaction();
        if (!db.inTransaction()) {
            invalidationTracker.refresh();
        }
    }

    public Cursor query(RoomSQLiteQuery query) {
        // No main-thread check here, unlike the library's query, which calls assertNotMainThread
        // first.
        return database().query(query.sql, query.args);
    }

    SupportSQLiteStatement compileStatement(String sql) {
        return database().compileStatement(sql);
    }

    public void close() {
        openHelper.close();
    }

    /**
     * Told when the database is created, recreated or opened.
     */
    public abstract static class Callback {
        public void onCreate(SupportSQLiteDatabase db) {
        }

        public void onDestructiveMigration(SupportSQLiteDatabase db) {
        }

        public void onOpen(SupportSQLiteDatabase db) {
        }
    }
}
