// Stand-in for androidx.room's RoomDatabase: opens the database through its helper and runs transactions.
package androidx.room;

import android.database.Cursor;
import android.os.Looper;

import java.util.List;
import java.util.Map;
import java.util.Set;

import c.r.a.g_2;
import c.r.a.h_2;
import c.r.a.k;

public abstract class s0 {
    protected volatile g_2 a_4;
    protected List<Callback> h_4;
    private h_2 openHelper;
    private k0 invalidationTracker;
    private boolean allowMainThreadQueries;

    void init(c0 configuration) {
        allowMainThreadQueries = configuration.allowMainThreadQueries;
        openHelper = g(configuration);
        invalidationTracker = f();
    }

    protected abstract h_2 g(c0 configuration);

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
    protected void u(g_2 db) {
    }

    private g_2 database() {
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
        g_2 db = database();
        db.endTransaction();
        if (!db.inTransaction()) {
            invalidationTracker.refresh();
        }
    }

    public Cursor query(v0 query) {
        return database().query(query.sql, query.args);
    }

    k compileStatement(String sql) {
        return database().compileStatement(sql);
    }

    public void close() {
        openHelper.close();
    }

    /**
     * Told when the database is created, recreated or opened.
     */
    public abstract static class Callback {
        public void a(g_2 db) {
        }

        public void b(g_2 db) {
        }

        public void c(g_2 db) {
        }
    }
}
