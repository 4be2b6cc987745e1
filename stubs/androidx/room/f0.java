// Stand-in for androidx.room's EntityInsertionAdapter.
package androidx.room;

import androidx.sqlite.db.SupportSQLiteStatement;

public abstract class f0<T> extends z0 {
    public f0(s0 database) {
        super(database);
    }

    public abstract void g(SupportSQLiteStatement statement, T entity);

    public final void i(T entity) {
        SupportSQLiteStatement statement = a();
        try {
            g(statement, entity);
            statement.executeInsert();
        } finally {
            f(statement);
        }
    }

    public final void h(Iterable<? extends T> entities) {
        for (T entity : entities) {
            i(entity);
        }
    }
}
