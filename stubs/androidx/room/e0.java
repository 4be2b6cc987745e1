// Stand-in for androidx.room's EntityDeletionOrUpdateAdapter.
package androidx.room;

import c.r.a.k;

public abstract class e0<T> extends z0 {
    public e0(s0 database) {
        super(database);
    }

    public abstract void g(k statement, T entity);

    public final int h(T entity) {
        k statement = a();
        try {
            g(statement, entity);
            return statement.s();
        } finally {
            f(statement);
        }
    }
}
