// Stand-in for androidx.room's EntityInsertionAdapter.
package androidx.room;

import c.r.a.k;

public abstract class f0<T> extends z0 {
    public f0(s0 database) {
        super(database);
    }

    public abstract void g(k statement, T entity);

    public final void i(T entity) {
        k statement = a();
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
