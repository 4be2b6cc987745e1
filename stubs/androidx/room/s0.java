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

public abstract class s0 {
    protected volatile SupportSQLiteDatabase a_4;
    protected List<Callback> h_4;
    private SupportSQLiteOpenHelper openHelper;
    private k0 invalidationTracker;
    private boolean allowMainThreadQueries;

    void init(c0 configuration) {
        allowMainThreadQueries = configuration.allowMainThreadQueries;
        openHelper = g(configuration);
        invalidationTracker = f();
    }

    protected abstract SupportSQLiteOpenHelper g(c0 configuration);

    protected abstract k0 f();

    protected abstract Map<Class<?>, List<Class<?>>> o();

    public abstract Set<Class<? extends androidx.room.b1.a>> n();

    public abstract List<androidx.room.b1.b_2> i(Map<Class<? extends androidx.room.b1.a>, androidx.room.b1.a> autoMigrationSpecs);

    public k0 k() {
        return invalidationTracker;
    }

    /**
     * The tracker needs nothing from the opened database: it learns of writes when they commit.
     */
    protected void u(SupportSQLiteDatabase db) {
    }

    private SupportSQLiteDatabase database() {
        return openHelper.getWritableDatabase();
    }

    /**
     * Refuses the main thread unless the builder allowed main-thread queries.
     */
    public void b() {
        if (!allowMainThreadQueries && Looper.getMainLooper().isCurrentThread()) {
            throw new IllegalStateException("Cannot access database on the main thread since it may potentially lock the UI for a long period of time.");
        }
    }

    public void c() {
        database().beginTransaction();
    }

    public void D() {
        database().setTransactionSuccessful();
    }

    /**
     * Ends the transaction; once the outermost one ends, the tracked queries run again.
     */
    public void h() {
        SupportSQLiteDatabase db = database();
        db.endTransaction();
        if (!db.inTransaction()) {
            invalidationTracker.refresh();
        }
    }

    public Cursor query(v0 query) {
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
        public void a(SupportSQLiteDatabase db) {
        }

        public void b(SupportSQLiteDatabase db) {
        }

        public void c(SupportSQLiteDatabase db) {
        }
    }
}
