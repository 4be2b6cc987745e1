// Stand-in for androidx.room's EntityDeletionOrUpdateAdapter.
package androidx.room;

import androidx.sqlite.db.SupportSQLiteStatement;

public abstract class e0<T> extends z0 {
    public e0(s0 database) {
        super(database);
    }

    public abstract void g(SupportSQLiteStatement statement, T entity);

    public final int h(T entity) {
        SupportSQLiteStatement statement = a();
        try {
            g(statement, entity);
            return statement.executeUpdateDelete();
        } finally {
            f(statement);
        }
    }
}
