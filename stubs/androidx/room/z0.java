// Stand-in for androidx.room's SharedSQLiteStatement: a statement compiled from the SQL that d() gives.
package androidx.room;

import androidx.sqlite.db.SupportSQLiteStatement;

public abstract class z0 {
    private final s0 database;

    public z0(s0 database) {
        this.database = database;
    }

    public abstract String d();

    public SupportSQLiteStatement a() {
        database.b();
        return database.compileStatement(d());
    }

    public void f(SupportSQLiteStatement statement) {
        statement.close();
    }
}
